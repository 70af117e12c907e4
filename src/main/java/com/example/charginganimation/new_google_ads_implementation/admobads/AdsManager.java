/*
 * Keeps one shared AdsManager, created by the first getInstance call. It holds an
 * AdMob-initialised flag that other code sets and reads, and it builds banners on demand.
 */
package com.example.charginganimation.new_google_ads_implementation.admobads;

import android.app.Activity;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.example.charginganimation.new_google_ads_implementation.AdIds;
import com.example.charginganimation.utilities.ViewUtils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/** The one AdMob state of the older screens: whether the SDK is initialised, and the banner. */
public class AdsManager {
    private static AdsManager instance;
    /**
     * Stays false until setAdmobInitialized(true) is called; this class never sets it itself.
     */
    private boolean admobInitialized = false;

    public static AdsManager getInstance() {
        if (instance == null) instance = new AdsManager();
        return instance;
    }

    public boolean isAdmobInitialized() {
        return admobInitialized;
    }

    public void setAdmobInitialized(boolean initialized) {
        admobInitialized = initialized;
    }

    /** Loads an adaptive banner into bannerLayout. */
    public void showAdMobBanner(Activity activity, LinearLayout bannerLayout) {
        bannerLayout.setGravity(Gravity.CENTER);
        // A new AdView is created and added on every call, so calling this twice for the same
        // layout stacks two banners. The unit id and size are set before loadAd.
        AdView adView = new AdView(activity);
        adView.setAdUnitId(AdIds.admobBannerId);
        adView.setAdSize(ViewUtils.getAdSize(activity));
        bannerLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }
}
