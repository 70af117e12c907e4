/*
 * Connectivity callback that reports a network becoming available or lost, using one of two
 * delivery routes chosen by kind.
 */
package app.network;

import app.connectivity.NetworkRunnable;

import app.handlers.MainHandler;

import app.shared.ArrayUtils;

import android.net.ConnectivityManager;
import android.net.Network;

public final class NetworkStateCallback extends ConnectivityManager.NetworkCallback {
    public final int kind;
    public final Object target;

    public NetworkStateCallback(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onAvailable(Network network) {
        // Kind 0 notifies the target synchronously on the callback's thread; any other kind posts
        // a NetworkRunnable to the handler from MainHandler.get, which runs it later.
        switch (this.kind) {
            case 0:
                ArrayUtils.notifyNetwork((ArrayUtils) this.target, network, true);
                return;
            default:
                MainHandler.get().post(new NetworkRunnable(this, true));
                return;
        }
    }

    @Override
    public final void onLost(Network network) {
        switch (this.kind) {
            case 0:
                // Same routing as onAvailable, with false marking the network as lost.
                ArrayUtils.notifyNetwork((ArrayUtils) this.target, network, false);
                return;
            default:
                MainHandler.get().post(new NetworkRunnable(this, false));
                return;
        }
    }
}
