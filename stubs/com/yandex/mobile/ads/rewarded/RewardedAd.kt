// Stand-in for Yandex Mobile Ads' rewarded ad (com.yandex.mobile.ads.rewarded: RewardedAdLoader in
// the loadAd(request, listener) form the app calls, RewardedAd and its listeners): it loads at once
// and reports loaded; showing it reports shown, its impression, the reward, then dismissed, and
// showing it again reports a failure. Callbacks come on the main looper.
package com.yandex.mobile.ads.rewarded

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.common.onMainLooper

class RewardedAdLoader(context: Context) {
    fun loadAd(request: AdRequest, listener: RewardedAdLoadListener) {
        onMainLooper { listener.onAdLoaded(RewardedAd()) }
    }
}

interface RewardedAdLoadListener {
    fun onAdLoaded(rewardedAd: RewardedAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

class RewardedAd internal constructor() {
    private var listener: RewardedAdEventListener? = null
    private var shown = false

    fun setAdEventListener(listener: RewardedAdEventListener?) {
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
                listener?.onRewarded(object : Reward {
                    override val amount = 1
                    override val type = "reward"
                })
                listener?.onAdDismissed()
            } else {
                listener?.onAdFailedToShow(AdError("The ad has already been shown."))
            }
        }
    }
}

interface RewardedAdEventListener {
    fun onAdShown()
    fun onAdFailedToShow(adError: AdError)
    fun onAdDismissed()
    fun onAdClicked()
    fun onAdImpression(impressionData: ImpressionData?)
    fun onRewarded(reward: Reward)
}
