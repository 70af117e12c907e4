package app.ads.activity;

import android.app.Activity;

import app.concurrent.DispatchExecutor;
import app.layout.LayoutInfo;

/**
 * One ad callback registered for an activity, with the executor its results are delivered on.
 * cachedResult holds the layout info last delivered to it.
 */
public final class ActivityAdEntry {

    public final Activity activity;
    public final DispatchExecutor dispatchExecutor;
    public final com.applovin.impl.sdk.ad.d_2 ad;
    public LayoutInfo cachedResult;

    public ActivityAdEntry(Activity activity, DispatchExecutor dispatchExecutor, com.applovin.impl.sdk.ad.d_2 ad) {
        this.activity = activity;
        this.dispatchExecutor = dispatchExecutor;
        this.ad = ad;
    }
}
