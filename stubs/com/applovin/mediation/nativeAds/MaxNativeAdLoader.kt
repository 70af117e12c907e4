// Stand-in for AppLovin MAX native ads (com.applovin.mediation.nativeAds: MaxNativeAdLoader,
// MaxNativeAdListener, MaxNativeAdView, MaxNativeAdViewBinder). A native ad loads at once and
// reports loaded, on the main looper; its view is a plain empty view, so rendering draws nothing.
package com.applovin.mediation.nativeAds

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxError

class MaxNativeAdLoader(val adUnitId: String, context: Context) {
    private var listener: MaxNativeAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null

    fun setNativeAdListener(listener: MaxNativeAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {
        revenueListener = listener
    }

    /** Loads an ad and renders it into view when one is given (the impression). */
    fun loadAd(view: MaxNativeAdView?) {
        Handler(Looper.getMainLooper()).post {
            val ad = MaxAd(adUnitId)
            if (view != null) revenueListener?.onAdRevenuePaid(ad)
            listener?.onNativeAdLoaded(view, ad)
        }
    }

    fun render(view: MaxNativeAdView, ad: MaxAd): Boolean {
        revenueListener?.onAdRevenuePaid(ad)
        return true
    }

    /** The stand-in ad holds nothing to release. */
    fun destroy(ad: MaxAd) {}

    /** The stand-in loader holds nothing to release either. */
    fun destroy() {}
}

open class MaxNativeAdListener {
    open fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {}

    open fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {}

    open fun onNativeAdClicked(ad: MaxAd) {}
}

class MaxNativeAdView(val binder: MaxNativeAdViewBinder, context: Context) : FrameLayout(context)

/** Names the layout and the views an ad's assets would go to; the stand-in ad has no assets. */
class MaxNativeAdViewBinder private constructor(val layoutResourceId: Int) {
    class Builder(private val layoutResourceId: Int) {
        fun setTitleTextViewId(id: Int) = this
        fun setBodyTextViewId(id: Int) = this
        fun setAdvertiserTextViewId(id: Int) = this
        fun setIconImageViewId(id: Int) = this
        fun setMediaContentViewGroupId(id: Int) = this
        fun setOptionsContentViewGroupId(id: Int) = this
        fun setStarRatingContentViewGroupId(id: Int) = this
        fun setCallToActionButtonId(id: Int) = this
        fun build() = MaxNativeAdViewBinder(layoutResourceId)
    }
}
