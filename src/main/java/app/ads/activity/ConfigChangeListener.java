/*
 * On a configuration change of one activity, gets fresh layout info for that activity from the
 * host and hands it to the host's layout listener.
 */
package app.ads.activity;

import android.app.Activity;
import android.content.res.Configuration;

import app.callback.ObjectConsumer;
import app.listener.LayoutChangeListener;

public final class ConfigChangeListener implements ObjectConsumer {

    public final ActivityAdHost host;
    public final Activity activity;

    public ConfigChangeListener(ActivityAdHost host, Activity activity) {
        this.host = host;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        Configuration newConfig = (Configuration) obj;
        ActivityAdHost host = this.host;
        LayoutChangeListener listener = host.layoutListener;
        // When the host has no layout listener set, the change is dropped.
        if (listener != null) {
            Activity activity = this.activity;
            listener.onLayoutChanged(activity, host.getLayoutInfo(activity));
        }
    }
}
