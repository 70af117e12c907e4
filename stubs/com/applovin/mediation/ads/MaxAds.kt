// Stand-in for AppLovin MAX's ad objects (com.applovin.mediation.ads: MaxInterstitialAd,
// MaxRewardedAd, MaxAppOpenAd, MaxAdView). An ad loads at once and reports loaded; showing it
// reports displayed (with its zero revenue), the reward for a rewarded ad, then hidden. Nothing is
// drawn: the banner is a plain empty view. Callbacks come on the main looper.
package com.applovin.mediation.ads

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxAdRevenueListener
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener

/** What the full-screen formats share: one loaded ad at a time, used up by showing it. */
abstract class MaxFullscreenAd internal constructor(val adUnitId: String) {
    private var listener: MaxAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null
    private var ad: MaxAd? = null

    val isReady: Boolean
        get() = ad != null

    fun setListener(listener: MaxAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {
        revenueListener = listener
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            val loaded = MaxAd(adUnitId)
            ad = loaded
            listener?.onAdLoaded(loaded)
        }
    }

    fun showAd(activity: Activity) = showAd()

    fun showAd() {
        val shown = ad
        ad = null
        Handler(Looper.getMainLooper()).post {
            val listener = listener
            if (shown == null) {
                listener?.onAdDisplayFailed(MaxAd(adUnitId), MaxError(-24, "no ad is ready to be shown"))
                return@post
            }
            listener?.onAdDisplayed(shown)
            revenueListener?.onAdRevenuePaid(shown)
            if (listener is MaxRewardedAdListener) listener.onUserRewarded(shown, MaxReward("", 0))
            listener?.onAdHidden(shown)
        }
    }
}

class MaxInterstitialAd(adUnitId: String, context: Context) : MaxFullscreenAd(adUnitId)

class MaxAppOpenAd(adUnitId: String, context: Context) : MaxFullscreenAd(adUnitId)

class MaxRewardedAd private constructor(adUnitId: String) : MaxFullscreenAd(adUnitId) {
    companion object {
        private val ads = HashMap<String, MaxRewardedAd>()

        @JvmStatic
        fun getInstance(adUnitId: String, context: Context) = ads.getOrPut(adUnitId) { MaxRewardedAd(adUnitId) }
    }
}

class MaxAdView(val adUnitId: String, context: Context) : FrameLayout(context) {
    private var listener: MaxAdViewAdListener? = null
    private var revenueListener: MaxAdRevenueListener? = null
    private val extraParameters = HashMap<String, String>()

    fun setListener(listener: MaxAdViewAdListener?) {
        this.listener = listener
    }

    fun setRevenueListener(listener: MaxAdRevenueListener?) {
        revenueListener = listener
    }

    fun setExtraParameter(key: String, value: String) {
        extraParameters[key] = value
    }

    fun loadAd() {
        Handler(Looper.getMainLooper()).post {
            val ad = MaxAd(adUnitId)
            listener?.onAdLoaded(ad)
            revenueListener?.onAdRevenuePaid(ad)
        }
    }

    /** The stand-in banner never refreshes, so there is nothing to stop. */
    fun stopAutoRefresh() {}

    fun destroy() {
        listener = null
        revenueListener = null
    }
}
