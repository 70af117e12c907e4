/*
 * Fragment-scoped component that delegates view model factory creation to its parent activity
 * component and hands out view builders.
 */
package app.di;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends FragmentComponentInterface {
    public final ActivityComponentImpl activityImpl;
    public final SingletonComponentImpl singletonImpl;

    public FragmentComponentImpl(SingletonComponentImpl singleton, ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl) {
        this.singletonImpl = singleton;
        this.activityImpl = activityImpl;
    }

    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Fragments get a factory built from the activity's view model keys, so they see the same
        // set of view models as their activity.
        return this.activityImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Each call returns a new ServiceComponentBuilderImpl.
        return new ServiceComponentBuilderImpl();
    }
}
