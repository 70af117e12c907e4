package com.bumptech.glide

import androidx.fragment.app.FragmentActivity
import app.ads2.RewardedAdCallbacks
import com.applovin.mediation.ads.MaxRewardedAd

/**
 * Not Glide: the app's rewarded ad, under the name its files use.
 */
object e_2 {
    // The loaded rewarded ad, and what to do when it grants its reward.
    @JvmField var b: MaxRewardedAd? = null
    @JvmField var c: ((Any?) -> Any?)? = null

    // Loads a rewarded ad into b; onLoaded or onFailed hears how the load went.
    @JvmStatic
    fun t(activity: FragmentActivity, adUnitId: String, onLoaded: () -> Unit, onFailed: () -> Unit) {
        val ad = MaxRewardedAd.getInstance(adUnitId, activity)
        ad.setListener(RewardedAdCallbacks(activity, onLoaded, onFailed))
        b = ad
        ad.loadAd()
    }
}
