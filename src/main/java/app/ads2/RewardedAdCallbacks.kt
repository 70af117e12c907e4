package app.ads2

import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxInterstitialAd
import com.bumptech.glide.e_2
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Rewarded-ad listener. It marks the app-open and interstitial ads as showing while this ad is on
 * screen, and clears e_2.b and e_2.c when the ad ends.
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

        e_2.b = null
        e_2.c = null

        // Load the next rewarded ad for the same ad unit
        e_2.t(
            fragmentManager,
            ad.adUnitId,
            {}
        ) {}
    }

    /**
     * Nothing was displayed, so the showing flags and e_2.c are left as they are.
     */
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        e_2.b = null
        onFailedCallback.invoke()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        AppOpenAdManager.adShowing = false
        InterstitialAdManager.isShowing = false

        e_2.b = null
        e_2.c = null

        onFailedCallback.invoke()
    }

    override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
        // This does nothing once onAdHidden or onAdDisplayFailed has set e_2.c to null.
        e_2.c?.invoke(reward)
    }
}
