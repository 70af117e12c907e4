/*
 * A single builder answers Hilt's service, view and view-with-fragment requests by storing
 * whatever it is given in one field. A later service() or view() call replaces the earlier one,
 * and build() refuses to run until one of them has been called.
 */
package app.di;

import android.app.Service;
import android.view.View;

import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.internal.Preconditions;

/**
 * Builds the service, view and view-with-fragment components, all served by ServiceComponentImpl;
 * build() needs the service or view set first.
 */
public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder, ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    public Object instance;

    @Override
    public ServiceComponentBuilderImpl service(Service service) {
        this.instance = Preconditions.checkNotNull(service);
        return this;
    }

    @Override
    public ServiceComponentBuilderImpl view(View view) {
        this.instance = Preconditions.checkNotNull(view);
        return this;
    }

    @Override
    public ServiceComponentImpl build() {
        // If neither service() nor view() was called, this throws NullPointerException with this
        // message.
        Preconditions.checkNotNull(instance, "service or view must be set");
        return new ServiceComponentImpl();
    }
}
