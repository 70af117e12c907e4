package com.example.charginganimation.new_google_ads_implementation.admobads

/**
 * Hands an interstitial's close or failed show to the screen that showed it: the screen sets its
 * listener, the ad helpers report to whichever listener is set then.
 */
object InterstitialClosedListenerImplementer {
    private var master: InterstitialClosedListener? = null

    fun setOnInterstitialClosedMaster(listener: InterstitialClosedListener?) {
        master = listener
    }

    fun onInterstitialClosedCalled() {
        master?.onInterstitialClosed()
    }

    fun onInterstitialFailedToShowCalled() {
        master?.onInterstitialFailedToShow()
    }
}
