/*
 * Shows a rewarded ad before a wallpaper download and starts the download from the reward
 * callback. Kind 0 checks readiness itself and reports failure at once. The other kind hands
 * success and failure handling to AdManager through callback objects.
 */
package app.wallpaper.download2

import android.util.Log
import app.nativeads.AdManager
import app.util.AppUtils
import com.bumptech.glide.RewardedAdHolder
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.ui.wallpaperScreen.downloadWallpaperFragment.DownloadWallFragment

/**
 * Kind 0 shows the ad through RewardedAdHolder. Any other kind goes through AdManager, with retry actions 2 and
 * 3 and download callback kind 1.
 */
internal class RewardedAdShowAction(
    private val activity: androidx.fragment.app.FragmentActivity,
    private val fragment: DownloadWallFragment,
    private val wallpaper: Wallpaper,
    private val position: Int,
    private val callback: FlagSetterListener,
    private val kind: Int
) : () -> Unit {

    override fun invoke(): Unit {
        when (kind) {
            0 -> {
            // Runs through RewardedAdHolder.onReward and ignores its argument. The download starts
            // only if the activity is still alive when the callback fires.
            val onRewardedAdCompleted: (Any?) -> Unit = { any ->
                if (fragment.isActivityAlive()) {
                    fragment.dismissLoadingDialog()
                    fragment.downloadWallpaper(wallpaper, position, callback)
                }
            }
            if (RewardedAdHolder.ad != null && RewardedAdHolder.ad?.isReady == true) {
                // onReward is set before showAd so the handler is in place when the ad shows.
                RewardedAdHolder.onReward = onRewardedAdCompleted
                RewardedAdHolder.ad?.showAd(activity)
            } else {
                Log.d("RewardedAds", "MAX Rewarded Ad not ready")
                if (fragment.isActivityAlive()) {
                    fragment.view?.let {
                        AppUtils.showSnackbar(
                            it,
                            fragment.resources.getString(R.string.error_retry_later)
                        )
                    }
                    fragment.dismissLoadingDialog()
                }
            }
        }

            else -> {
                // Lazily create the shared ad manager
                if (AdManager.instance == null) {
                    AdManager.instance = AdManager()
                }
                val adsManager = AdManager.instance
                // Of the objects passed here, kind 2 only dismisses the loading dialog, kind 3
                // also shows the retry-later snackbar, and the kind 1 callback dismisses the
                // dialog and starts the download.
                adsManager?.showRewardedAd(
                    activity,
                    DownloadWallRetryAction(fragment, 2),
                    DownloadWallRetryAction(fragment, 3),
                    RewardedDownloadCallback(fragment, wallpaper, position, callback, 1)
                )
            }
        }
    }
}
