/*
 * Provider whose get delegates to Hilt's lifecycle module factory; ActivityRetainedComponentImpl
 * wraps it in DoubleCheck, so the factory runs at most once per component.
 */
package app.di;

import dagger.internal.Provider;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

public final class ActivityRetainedLifecycleProvider implements Provider {
    @Override
    public final Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();
    }
}
