/*
 * Application-wide root component that owns the app context module and two lazily created
 * singletons, the preference manager and the database. Child components reach these through their
 * stored reference to this instance, and activity-retained components are built from it.
 */
package app.di;

import com.google.common.collect.ImmutableSet;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Set;

public final class SingletonComponentImpl extends SingletonComponentInterface {
    public final ApplicationContextModule appModule;

    public final Provider preferenceManagerProvider;
    public final Provider databaseProvider;
    public final SingletonComponentImpl self = this;

    public SingletonComponentImpl(ApplicationContextModule appModule) {
        this.appModule = appModule;
        // providerId 0 selects the singleton branch, where index 0 builds the preference manager
        // and index 1 the database. DoubleCheck makes each one get created once and then shared.
        this.preferenceManagerProvider = DoubleCheck.provider(new SingletonProvider(this, 0, 0));
        this.databaseProvider = DoubleCheck.provider(new SingletonProvider(this, 1, 0));
    }

    @Override
    public final Set getDisableFragmentGetContextFix() {
        // Returns an empty set on every call.
        return ImmutableSet.of();
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        return new ServiceComponentBuilderImpl();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        return new ActivityRetainedComponentBuilderImpl(this.self);
    }
}
