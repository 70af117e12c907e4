/*
 * Supplies the root singleton component, wrapping the Application in an ApplicationContextModule
 * so that application-level bindings can reach its context.
 */
package app.hilt;

import android.app.Application;

import app.di.SingletonComponentImpl;

import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

/**
 * Builds the app's root component; ApplicationComponentManager calls get() once, on first use.
 */
public final class AppComponentSupplier implements ComponentSupplier {
    public final Application application;

    public AppComponentSupplier(Application application) {
        this.application = application;
    }

    @Override
    public Object get() {
        // Each call builds a new component instance.
        return new SingletonComponentImpl(new ApplicationContextModule(application));
    }
}
