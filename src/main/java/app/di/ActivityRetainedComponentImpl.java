/*
 * Activity-retained Hilt component that holds one lazily created retained lifecycle. It builds
 * activity components bound to the shared singleton component and to itself.
 */
package app.di;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityRetainedComponentImpl extends ActivityRetainedComponentInterface {
    public final ActivityRetainedComponentImpl self = this;
    public final Provider lifecycleProvider;
    public final SingletonComponentImpl singletonImpl;

    public ActivityRetainedComponentImpl(SingletonComponentImpl appModule) {
        this.singletonImpl = appModule;
        // DoubleCheck memoises the provider, so getActivityRetainedLifecycle returns the same
        // lifecycle object on every call for this component.
        this.lifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }

    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) this.lifecycleProvider.get();
    }

    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Passing self makes every activity component built here share this retained component as
        // its parent.
        return new ActivityComponentBuilderImpl(this.singletonImpl, this.self);
    }
}
