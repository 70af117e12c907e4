package com.bumptech.glide

import androidx.fragment.app.FragmentActivity
import app.ads2.RewardedAdCallbacks
import com.applovin.mediation.ads.MaxRewardedAd

/**
 * Not Glide: the app's rewarded ad.
 */
object RewardedAdHolder {
    // The loaded rewarded ad, and what to do when it grants its reward.
    @JvmField var ad: MaxRewardedAd? = null
    @JvmField var onReward: ((Any?) -> Any?)? = null

    // Loads a rewarded ad into ad; onLoaded or onFailed hears how the load went.
    @JvmStatic
    fun load(activity: FragmentActivity, adUnitId: String, onLoaded: () -> Unit, onFailed: () -> Unit) {
        val ad = MaxRewardedAd.getInstance(adUnitId, activity)
        ad.setListener(RewardedAdCallbacks(activity, onLoaded, onFailed))
        this.ad = ad
        ad.loadAd()
    }
}
