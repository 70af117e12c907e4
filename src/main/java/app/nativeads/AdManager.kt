package app.nativeads

import android.app.Activity
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.rewarded.Reward
import com.yandex.mobile.ads.rewarded.RewardedAd
import com.yandex.mobile.ads.rewarded.RewardedAdEventListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoadListener
import com.yandex.mobile.ads.rewarded.RewardedAdLoader

/**
 * The Yandex side of the app's ads, one shared instance: whether Yandex is set up (the user is in
 * Russia and the SDK has initialised), and the Yandex rewarded ad that a download may ask for.
 */
class AdManager {

    companion object {
        @JvmField
        var instance: AdManager? = null
    }

    // Yandex is initialised. The screens read this one flag under the names below.
    @JvmField
    var ready = false
    val isInitialized get() = ready
    val adFree get() = ready
    val adsDisabled get() = ready
    val interstitialEnabled get() = ready
    val isRemoveAdsPresented get() = ready

    // The loaded rewarded ad, until it is shown (null: none loaded).
    var loader: RewardedAd? = null
    val ad get() = loader

    /** Loads a rewarded ad: onLoaded once it is there, onFailed when none comes. */
    fun loadAd(activity: Activity, onLoaded: () -> Unit, onFailed: () -> Unit) {
        RewardedAdLoader(activity).loadAd(
            AdRequest.Builder("YOUR_YANDEX_REWARDED_AD_UNIT_ID").build(),
            object : RewardedAdLoadListener {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    loader = rewardedAd
                    onLoaded()
                }

                override fun onAdFailedToLoad(error: AdRequestError) {
                    loader = null
                    onFailed()
                }
            })
    }

    fun showAdOrRetry(activity: Activity, onLoaded: () -> Unit, onFailed: () -> Unit) =
        loadAd(activity, onLoaded, onFailed)

    /**
     * Shows the loaded rewarded ad: onReward with the reward, onDismissed when it closes, onFailed
     * when there is none or it can't be shown. The ad is used up either way.
     */
    fun showRewardedAd(
        activity: Activity,
        onDismissed: () -> Unit,
        onFailed: () -> Unit,
        onReward: (Any?) -> Any?
    ) {
        val rewardedAd = loader ?: return onFailed()
        loader = null
        rewardedAd.setAdEventListener(object : RewardedAdEventListener {
            override fun onAdShown() {}
            override fun onAdFailedToShow(adError: AdError) = onFailed()
            override fun onAdDismissed() = onDismissed()
            override fun onAdClicked() {}
            override fun onAdImpression(impressionData: ImpressionData?) {}
            override fun onRewarded(reward: Reward) {
                onReward(reward)
            }
        })
        rewardedAd.show(activity)
    }

    fun showAd(activity: Activity, onDismissed: () -> Unit, onFailed: () -> Unit, onReward: (Any?) -> Any?) =
        showRewardedAd(activity, onDismissed, onFailed, onReward)

    fun showAdWithCallbacks(activity: Activity, onDismissed: () -> Unit, onFailed: () -> Unit, onReward: (Any?) -> Any?) =
        showRewardedAd(activity, onDismissed, onFailed, onReward)
}
