/*
 * Forwards AppLovin MAX banner events to two callbacks the caller supplies, one for load and one
 * for load failure, and logs selected events under the MAX_BANNER tag. Which public constructor is
 * called fixes the private kind, and kind decides which events are logged and with what text. Both
 * callbacks fire for either kind.
 */
package app.ads2

import ads.AdHolder

import android.util.Log

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdViewAdListener
import com.applovin.mediation.MaxError

/**
 * Banner listener; kind 0 is the main banner, kind 1 the battery screen banner.
 */
class BannerAdListener private constructor(
    private val kind: Int,
    private val onLoadedCallback: () -> Unit,
    private val logger: AdHolder,
    private val onFailedCallback: () -> Unit,

    ) : MaxAdViewAdListener  {

    /**
     * Selects kind 0. The failure callback comes second and the logger last, which is how overload
     * resolution tells this constructor apart.
     */
    constructor(
        onLoadedCallback: () -> Unit,
        onFailedCallback: () -> Unit,
        logger: AdHolder,
    ) : this(0, onLoadedCallback, logger, onFailedCallback)

    /**
     * Selects kind 1. The types match the other constructor, but the logger sits between the two
     * callbacks.
     */
    constructor(
        onLoadedCallback: () -> Unit,
        logger: AdHolder,
        onFailedCallback: () -> Unit,
    ) : this(1, onLoadedCallback, logger, onFailedCallback)

    override fun onAdExpanded(ad: MaxAd) {}
    override fun onAdCollapsed(ad: MaxAd) {}
    override fun onAdLoaded(ad: MaxAd) {
        onLoadedCallback()
        if (kind != 0) {
            Log.e("MAX_BANNER", "Battery Banner Loaded")
        }
    }

    override fun onAdDisplayed(ad: MaxAd){
        if (kind == 0) {
            Log.e("MAX_BANNER", "Banner Displayed")
        }
    }
    override fun onAdHidden(ad: MaxAd) {}
    override fun onAdClicked(ad: MaxAd) {
        if (kind == 0) {
            Log.e("MAX_BANNER", "Banner Clicked")
        }
    }
    /**
     * The failure callback runs for both kinds, before the error is logged.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        onFailedCallback()
        if (kind == 0) {
            Log.e("MAX_BANNER", "Banner Load Failed: " + error.message)
        } else {
            Log.e("MAX_BANNER", "Battery Banner Failed: " + error.message)
        }
    }
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        if (kind == 0) {
            Log.e("MAX_BANNER", "Banner Display Failed: " + error.message)
        }
    }
}
