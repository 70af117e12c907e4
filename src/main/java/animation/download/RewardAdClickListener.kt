package animation.download

import android.util.Log

import androidx.constraintlayout.widget.ConstraintLayout

import app.config.AppAdSettings
import app.nativeads.AdManager
import app.util.AppUtils

import com.bumptech.glide.RewardedAdHolder
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel

/**
 * Handles a tap on an animation category. Kind 0 comes from the constructor taking the adapter
 * first: it stops with a snackbar unless the ad fragment reports both canOpen and isOnline, then
 * shows a rewarded ad. That ad goes through RewardedAdHolder or the shared AdManager, depending on
 * AppAdSettings.useAdManager, with the category, position and a download-flag callback passed into
 * the reward and load callbacks. The other kind comes from the constructor taking the category
 * first: it skips ads and launches the animation directly, unless the category is premium and the
 * user is not subscribed.
 */
class RewardAdClickListener private constructor(
    private val kind: Int,
    private val fragment: AnimationsAdapter,
    private val category: AnimationsCategoryModel,
    private val position: Int
) : Function1<Any?, Unit> {

    // First constructor (default `0`)
    constructor(
        fragment: AnimationsAdapter,
        category: AnimationsCategoryModel,
        position: Int
    ) : this(0, fragment, category, position)

    // Second constructor (alternative `1`)
    constructor(
        category: AnimationsCategoryModel,
        fragment: AnimationsAdapter,
        position: Int
    ) : this(1, fragment, category, position)

    /**
     * The argument is never read; the behaviour depends only on kind and the stored fields.
     */
    override fun invoke(`value`: Any?) {
        when (kind) {
            0 -> {
                // FragmentFlagCallback kind 0 writes its Boolean into the adapter's isDownloading,
                // and this instance is handed to every reward and show callback below.
                val setDownloading = FragmentFlagCallback(fragment, 0)
                var downloadAnimFragment = fragment.adFragment
                val localCategory = category
                // If the fragment cannot open, the user gets a wait message; if its view is
                // already gone, the tap is dropped without any feedback.
                if (!downloadAnimFragment.canOpen) {
                    val view = downloadAnimFragment.view ?: return
                    val errorMessage =
                        downloadAnimFragment.resources.getString(R.string.please_wait_until_last_downloaded_completed)
                    AppUtils.showSnackbar(view, errorMessage)
                    return
                }
                // Offline taps show a snackbar only when a binding exists, but they return either
                // way, so no ad is requested.
                if (!downloadAnimFragment.isOnline) {
                    val binding2 = downloadAnimFragment.binding
                    if (binding2 != null) {
                        val errorMessage =
                            downloadAnimFragment.resources.getString(R.string.please_check_your_internet_connection)
                        AppUtils.showSnackbar(binding2.root as ConstraintLayout, errorMessage)
                    }
                    return
                }
                // useAdManager selects the ad path: false uses RewardedAdHolder, true uses the
                // shared AdManager.
                if (!AppAdSettings.useAdManager) {
                    //MAX RewardedAds
                    //Save in local var
                    val localPosition = position
                    val maxEnabled = AppAdSettings.maxRewardedEnabled
                    val activity = downloadAnimFragment.activity

                    // A null or false maxEnabled, or a missing activity, skips showing entirely,
                    // but the click event below is still logged.
                    if (activity != null && maxEnabled == true) {
                        if (RewardedAdHolder.ad != null) {
                            // Ad is preloaded → show directly
                            val callback = RewardCallback(downloadAnimFragment,localCategory,localPosition,setDownloading,3)
                            val maxAd = RewardedAdHolder.ad
                            // The ad is re-read and checked for isReady. A preloaded ad that is
                            // not ready produces an error snackbar and closes the loading dialog,
                            // and no new load is started.
                            if (maxAd != null && maxAd.isReady) {
                                // onReward is assigned before showAd, so the holder already has
                                // the callback when the ad is shown.
                                RewardedAdHolder.onReward = callback
                                RewardedAdHolder.ad?.showAd(activity)
                            } else {
                                Log.d("RewardedAds", "MAX Rewarded Ad not ready")

                                if (downloadAnimFragment.isActivityAlive()) {
                                    val binding = downloadAnimFragment.binding
                                    if (binding != null) {
                                        val root = binding.root as ConstraintLayout?
                                        if (root != null) {
                                            AppUtils.showSnackbar(root, downloadAnimFragment.resources.getString(R.string.error_retry_later))
                                        }
                                    }
                                    downloadAnimFragment.dismissLoadingDialog()
                                }
                            }
                        } else {
                            // Ad not preloaded → load then show
                            if (downloadAnimFragment.isActivityAlive()) {
                                val loadingDialog = downloadAnimFragment.loadingDialog

                                val isDialogAlive =  loadingDialog?.isShowing

                                if (isDialogAlive == true) {
                                    downloadAnimFragment.loadingDialog?.dismiss()
                                }

                                downloadAnimFragment.loadingDialog?.show()
                            }

                            // load runs even if the activity is not alive; ShowRewardedAdAction
                            // kind 1 and DownloadErrorAction kind 3 are passed as its two
                            // callbacks.
                            RewardedAdHolder.load(
                                activity,
                                "YOUR_MAX_REWARDED_AD_UNIT_ID",
                                ShowRewardedAdAction(activity, downloadAnimFragment, localCategory, localPosition, setDownloading, 1),
                                DownloadErrorAction(downloadAnimFragment, 3)
                            )
                        }
                    }

                    // Log event at the end (always)
                    AppUtils.logEvent("Rewarded_ad_button_clicked")


                }else {
                    //Save in local var
                    val localPosition = position


                    val activity = downloadAnimFragment.activity

                    if (activity != null) {
                        // The shared AdManager is created on first use
                        if (AdManager.instance == null) {
                            AdManager.instance = AdManager()
                        }
                        val manager = AdManager.instance
                        // The loader field decides the route: when it is non-null the ad is shown
                        // at once, otherwise a load is started first.
                        if (manager?.loader != null) {
                            if (AdManager.instance == null) {
                                AdManager.instance = AdManager()
                            }

                            // Each failure site uses its own DownloadErrorAction kind: 4 and 5
                            // here, 0 on the AdManager load path and 3 on the MAX load path.
                            val onDismissed = DownloadErrorAction(downloadAnimFragment, 4)
                            val onFailed = DownloadErrorAction(downloadAnimFragment,5)
                            val onReward = RewardCallback(downloadAnimFragment, localCategory, localPosition, setDownloading, 0)

                            AdManager.instance?.showAd(activity, onDismissed, onFailed, onReward)
                        } else {

                            // This repeats the MAX path's dialog handling: any showing dialog is
                            // dismissed and shown again, only while the activity is alive.
                            if (downloadAnimFragment.isActivityAlive()) {
                                val loadingDialog = downloadAnimFragment.loadingDialog
                                var isDialogShowing = false
                                if (loadingDialog != null) {
                                    isDialogShowing = loadingDialog.isShowing
                                }

                                if (isDialogShowing) {
                                    downloadAnimFragment.loadingDialog?.dismiss()
                                }
                                downloadAnimFragment.loadingDialog?.show()
                            }

                            if (AdManager.instance == null) {
                                AdManager.instance = AdManager()
                            }
                            val adManager = AdManager.instance


                            // ShowRewardedAdAction kind 0 is the AdManager counterpart of kind 1
                            // on the MAX path.
                            val showRewardedAdAction = ShowRewardedAdAction(activity, downloadAnimFragment, localCategory, localPosition, setDownloading, 0)

                            adManager?.loadAd(activity, showRewardedAdAction,
                                DownloadErrorAction(downloadAnimFragment,0)
                            )

                        }
                    }

                    // The event is logged whether or not an activity was present.
                    AppUtils.logEvent("Rewarded_ad_button_clicked")

                }
            }
            else -> {
                // Premium categories return silently for non-subscribers; every other case
                // launches without any ad.
                if (category.premium && !fragment.isSubscribed()) return
                // FragmentFlagCallback kind 2 falls into its else branch, which sets isDownloading
                // from its Boolean exactly like kind 0.
                val setDownloading = FragmentFlagCallback(fragment, 2)
                val downloadFragment = fragment.fragment

                category.let { downloadFragment.launchAnimation(it, position, setDownloading)
                }
            }
        }
    }
}
