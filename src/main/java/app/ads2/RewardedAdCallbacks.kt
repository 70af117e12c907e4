package app.ads2

import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.bumptech.glide.RewardedAdHolder
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Rewarded-ad listener. It marks the app-open and interstitial ads as showing while this ad is on
 * screen, and clears RewardedAdHolder.ad and RewardedAdHolder.onReward when the ad ends.
 */
class RewardedAdCallbacks(
    private val fragmentManager: FragmentActivity,
    private val onLoadedCallback: () -> Unit,
    private val onFailedCallback: () -> Unit
) : MaxRewardedAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        onLoadedCallback.invoke()
    }

    override fun onAdDisplayed(ad: MaxAd) {
        val state: MutableStateFlow<Boolean> = AppOpenAdManager.defaultFlag
        // Both flags stay true until onAdHidden or onAdDisplayFailed sets them back to false.
        AppOpenAdManager.adShowing = true
        val interstitialAd: MaxInterstitialAd? = InterstitialAdManager.interstitialAd
        InterstitialAdManager.isShowing = true
    }

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {
        AppOpenAdManager.adShowing = false
        InterstitialAdManager.isShowing = false

        RewardedAdHolder.ad = null
        RewardedAdHolder.onReward = null

        // Load the next rewarded ad for the same ad unit
        RewardedAdHolder.load(
            fragmentManager,
            ad.adUnitId,
            {}
        ) {}
    }

    /**
     * Nothing was displayed, so the showing flags and RewardedAdHolder.onReward are left as they are.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        RewardedAdHolder.ad = null
        onFailedCallback.invoke()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        AppOpenAdManager.adShowing = false
        InterstitialAdManager.isShowing = false

        RewardedAdHolder.ad = null
        RewardedAdHolder.onReward = null

        onFailedCallback.invoke()
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        // This does nothing once onAdHidden or onAdDisplayFailed has set RewardedAdHolder.onReward to null.
        RewardedAdHolder.onReward?.invoke(reward)
    }
}
