// Stand-in for Google Mobile Ads (com.google.android.gms.ads: MobileAds, AdRequest, AdSize, AdView,
// AdLoader, the listener and error classes, AdActivity). No ad network here: initialisation
// succeeds, an ad loads at once and reports loaded, showing it reports shown then dismissed; a
// banner is a plain empty view. Callbacks come on the main looper.
package com.google.android.gms.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd

internal fun onMainLooper(action: () -> Unit) {
    Handler(Looper.getMainLooper()).post(action)
}

object MobileAds {
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        onMainLooper { listener.onInitializationComplete(InitializationStatus()) }
    }
}

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class AdSize(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)

        /** A banner as wide as asked: 50 dp high on phones, 90 dp on tablets. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int) =
            AdSize(width, if (context.resources.configuration.smallestScreenWidthDp >= 600) 90 else 50)
    }
}

open class AdError(val code: Int, val message: String)

class LoadAdError(code: Int, message: String) : AdError(code, message)

abstract class AdListener {
    open fun onAdLoaded() {}
    open fun onAdFailedToLoad(error: LoadAdError) {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
    open fun onAdOpened() {}
    open fun onAdClosed() {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}
    open fun onAdImpression() {}
    open fun onAdClicked() {}
    open fun onAdDismissedFullScreenContent() {}
    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

/** A loaded full-screen ad, shown once: the flow the interstitial and app-open ads share. */
abstract class FullScreenAd internal constructor() {
    private var fullScreenContentCallback: FullScreenContentCallback? = null
    private var shown = false

    fun setFullScreenContentCallback(callback: FullScreenContentCallback?) {
        fullScreenContentCallback = callback
    }

    fun show(activity: Activity) {
        val first = !shown
        shown = true
        onMainLooper {
            val callback = fullScreenContentCallback
            if (first) {
                callback?.onAdShowedFullScreenContent()
                callback?.onAdImpression()
                callback?.onAdDismissedFullScreenContent()
            } else {
                callback?.onAdFailedToShowFullScreenContent(AdError(3, "The ad has already been shown."))
            }
        }
    }
}

class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    var adListener: AdListener? = null
    private var adSize: AdSize? = null

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) {
        onMainLooper {
            adListener?.onAdLoaded()
            adListener?.onAdImpression()
        }
    }
}

class AdLoader private constructor(
    private val onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener?,
    private val adListener: AdListener?,
) {
    fun loadAd(request: AdRequest) {
        onMainLooper {
            onNativeAdLoaded?.onNativeAdLoaded(NativeAd())
            adListener?.onAdLoaded()
        }
    }

    class Builder(context: Context, adUnitId: String) {
        private var onNativeAdLoaded: NativeAd.OnNativeAdLoadedListener? = null
        private var adListener: AdListener? = null

        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = apply { onNativeAdLoaded = listener }

        fun withAdListener(listener: AdListener) = apply { adListener = listener }

        fun build() = AdLoader(onNativeAdLoaded, adListener)
    }
}

/** The SDK's full-screen ad activity; the stand-in shows its ads without it. */
class AdActivity : Activity()
