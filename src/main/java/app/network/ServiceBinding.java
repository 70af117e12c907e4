/*
 * Pairs a ServiceProxy with a ServiceListener; both are set once at construction and cannot be
 * reassigned.
 */
package app.network;

import app.remote.ServiceProxy;

public final class ServiceBinding {
    public final ServiceProxy service;
    public final ServiceListener listener;

    public ServiceBinding(ServiceProxy serviceProxy, ServiceListener serviceListener) {
        this.service = serviceProxy;
        this.listener = serviceListener;
    }
}
