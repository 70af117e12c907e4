/*
 * Callbacks a caller implements to learn whether an interstitial closed or failed to show.
 */
package com.example.charginganimation.new_google_ads_implementation.admobads;

public interface InterstitialClosedListener {
    void onInterstitialClosed();
    void onInterstitialFailedToShow();
}
