/*
 * Starts the rewarded ad that gates an animation download and routes the outcome back into the
 * fragment. The ad-manager path hands two DownloadErrorAction objects and a RewardCallback to
 * showRewardedAd, which decides when each one runs. The other path reads the shared
 * RewardedAdHolder state, installs its reward callback there and shows the ad only if one is
 * loaded and ready. Otherwise it falls back to the same snackbar and dismissal as
 * DownloadErrorAction mode 0.
 */
package animation.download

import app.nativeads.AdManager
import android.util.Log
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.RewardedAdHolder
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import com.example.charginganimation.ui.animationScreen.downloadAnimFragment.DownloadAnimFragment
import app.util.AppUtils

/**
 * Runs the rewarded ad for a download; mode 0 uses the AdManager singleton, any other value takes
 * the RewardedAdHolder path.
 */
class ShowRewardedAdAction(
    private val activity: FragmentActivity,
    private val fragment: DownloadAnimFragment,
    private val model: AnimationsCategoryModel,
    private val index: Int,
    private val callback: FragmentFlagCallback,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            // Rewarded ad through the ad manager singleton
            0 -> {
                // A missing singleton is created on first use, so the call below has an instance
                // to run on.
                if (AdManager.instance == null) {
                    AdManager.instance = AdManager()
                }
                AdManager.instance?.apply {
                    showRewardedAd(
                        activity,
                        DownloadErrorAction(fragment, 1),
                        DownloadErrorAction(fragment, 2),
                        RewardCallback(fragment, model, index, callback, 1)
                    )
                }
            }
            // AppLovin Mode
            else -> {
                // The callback is built before the readiness check but is used only when an ad is
                // ready.
                val rewardCallback = RewardCallback(fragment, model, index, callback, 2)
                // RewardedAdHolder.onReward is assigned before showAd so the reward callback is in place when the ad
                // runs.
                if (RewardedAdHolder.ad != null && RewardedAdHolder.ad!!.isReady) {
                    RewardedAdHolder.onReward = rewardCallback
                    RewardedAdHolder.ad?.showAd(activity)
                    // Returning here skips the not-ready fallback below.
                    return
                }
                Log.d("RewardedAds", "MAX Rewarded Ad not ready")
                fragment.apply {
                    if (isActivityAlive()) {
                        binding?.root?.apply {
                            AppUtils.showSnackbar(this as ConstraintLayout, fragment.resources.getString(R.string.error_retry_later))
                        }
                        dismissLoadingDialog()
                    }
                }
            }
        }
    }
}
