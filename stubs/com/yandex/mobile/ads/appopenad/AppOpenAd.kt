// Stand-in for Yandex Mobile Ads' app-open ad (com.yandex.mobile.ads.appopenad), in the loader form
// the app calls (loadAd(request, listener)): it loads at once and reports loaded; showing it reports
// shown, its impression, then dismissed. Callbacks come on the main looper.
package com.yandex.mobile.ads.appopenad

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.onMainLooper

class AppOpenAdLoader(context: Context) {
    fun loadAd(request: AdRequest, listener: AppOpenAdLoadListener) {
        onMainLooper { listener.onAdLoaded(AppOpenAd()) }
    }
}

interface AppOpenAdLoadListener {
    fun onAdLoaded(appOpenAd: AppOpenAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

class AppOpenAd internal constructor() {
    private var listener: AppOpenAdEventListener? = null
    private var shown = false

    fun setAdEventListener(listener: AppOpenAdEventListener?) {
        this.listener = listener
    }

    /** Shows the ad once; showing it again reports a failure. */
    fun show(activity: Activity) {
        val first = !shown
        shown = true
        onMainLooper {
            if (first) {
                listener?.onAdShown()
                listener?.onAdImpression(null)
                listener?.onAdDismissed()
            } else {
                listener?.onAdFailedToShow(AdError("The ad has already been shown."))
            }
        }
    }
}

interface AppOpenAdEventListener {
    fun onAdShown()
    fun onAdFailedToShow(adError: AdError)
    fun onAdDismissed()
    fun onAdClicked()
    fun onAdImpression(impressionData: ImpressionData?)
}
