// Stand-in for Yandex Mobile Ads' native ads (com.yandex.mobile.ads.nativeads: NativeAdLoader in the
// loadAd(request, listener) form the app calls, NativeAd, NativeAdView, NativeAdViewBinder,
// MediaView). A native ad loads at once (on the main looper) with no assets; binding it succeeds and
// draws nothing; the views are plain empty views.
package com.yandex.mobile.ads.nativeads

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.yandex.mobile.ads.common.AdBindingResult
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.onMainLooper

class NativeAdLoader(context: Context) {
    fun loadAd(request: AdRequest, listener: NativeAdLoadListener) {
        onMainLooper { listener.onAdLoaded(NativeAd()) }
    }
}

interface NativeAdLoadListener {
    fun onAdLoaded(nativeAd: NativeAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

class NativeAd internal constructor() {
    fun bindNativeAd(binder: NativeAdViewBinder): AdBindingResult = AdBindingResult.Success
}

class NativeAdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

class MediaView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)

/** Names the views an ad's assets would go to; the stand-in ad has no assets. */
class NativeAdViewBinder private constructor(val nativeAdView: NativeAdView) {
    class Builder(private val nativeAdView: NativeAdView) {
        fun setAgeView(view: View?) = this
        fun setBodyView(view: View?) = this
        fun setCallToActionView(view: View?) = this
        fun setDomainView(view: View?) = this
        fun setFaviconView(view: View?) = this
        fun setFeedbackView(view: View?) = this
        fun setIconView(view: View?) = this
        fun setMediaView(view: MediaView?) = this
        fun setSponsoredView(view: View?) = this
        fun setTitleView(view: View?) = this
        fun setWarningView(view: View?) = this
        fun build() = NativeAdViewBinder(nativeAdView)
    }
}
