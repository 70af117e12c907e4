// Stand-in for Yandex Mobile Ads' interstitial in the older form the app calls
// (com.yandex.mobile.ads.interstitial: InterstitialAd, InterstitialAdEventListener): it loads at once
// and reports loaded; showing it reports shown, its impression, then dismissed. Callbacks come on the
// main looper, to the listener set by then.
package com.yandex.mobile.ads.interstitial

import android.content.Context
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.onMainLooper

class InterstitialAd(context: Context) {
    private var adUnitId: String? = null
    private var listener: InterstitialAdEventListener? = null
    private var loaded = false

    fun setAdUnitId(adUnitId: String) {
        this.adUnitId = adUnitId
    }

    fun setInterstitialAdEventListener(listener: InterstitialAdEventListener?) {
        this.listener = listener
    }

    fun loadAd(request: AdRequest) {
        onMainLooper {
            loaded = true
            listener?.onAdLoaded()
        }
    }

    /** Shows the loaded ad once; with none loaded nothing happens. */
    fun show() {
        if (!loaded) return
        loaded = false
        onMainLooper {
            listener?.onAdShown()
            listener?.onImpression(null)
            listener?.onAdDismissed()
        }
    }
}

interface InterstitialAdEventListener {
    fun onAdLoaded()
    fun onAdFailedToLoad(adRequestError: AdRequestError)
    fun onAdShown()
    fun onAdDismissed()
    fun onAdClicked()
    fun onLeftApplication()
    fun onReturnedToApplication()
    fun onImpression(impressionData: ImpressionData?)
}
