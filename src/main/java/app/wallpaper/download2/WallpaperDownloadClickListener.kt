/*
 * Handles a click on a wallpaper's download control, branching on kind. Kind 0 checks the detail
 * fragment's state, then shows or loads a rewarded ad through AdManager or RewardedAdHolder,
 * handing the download on to callbacks built with the wallpaper, position and a
 * FlagSetterListener. Every other kind checks premium status against stored subscription plans and
 * calls the fragment's downloadWallpaper directly. Both paths log the wallpaper type first.
 */
package app.wallpaper.download2

import android.util.Log
import android.view.View
import app.config.AppAdSettings
import app.nativeads.AdManager
import app.util.AppUtils
import com.bumptech.glide.RewardedAdHolder
import com.bumptech.glide.g_2
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.ui.wallpaperScreen.downloadWallpaperFragment.DownloadWallFragment

class WallpaperDownloadClickListener : (View) -> Unit {
    val kind: Int
    val wallpaper: Wallpaper
    val target: WallpaperAdapter
    val position: Int

    constructor(wallpaper: Wallpaper, target: WallpaperAdapter, position: Int, kind: Int) {
        this.kind = kind
        this.wallpaper = wallpaper
        this.target = target
        this.position = position
    }

    override fun invoke(view: View) {
        when (this.kind) {
            0 -> {
                val w = this.wallpaper
                AppUtils.logEvent(w.type.toString())
                val adapter = this.target
                // Built once and shared by whichever ad path runs below; kind 0 copies the Boolean
                // it receives into adapter.isDownloading.
                val downloadCallback = FlagSetterListener(adapter, 0)
                val fragment: DownloadWallFragment = adapter.detailFragment
                // When canLoad is false, the only response is a snackbar asking the user to wait
                // for the last download; no ad or download starts.
                if (fragment.canLoad) {
                    if (fragment.hasInternet) {
                        val rewardedEnabled = AppAdSettings.rewardedEnabled
                        val pos = this.position
                        // rewardedEnabled selects the AdManager path; otherwise rewardedAllowed
                        // must be exactly true, so a null value behaves like false and nothing
                        // happens.
                        if (rewardedEnabled) {
                            val activity = fragment.activity
                            // With no activity attached, the click does nothing: no ad, no dialog
                            // and no message.
                            if (activity != null) {
                                // AdManager.instance is created on demand before each read, here
                                // and in the two lookups below.
                                if (null == AdManager.instance) AdManager.instance = AdManager()
                                val adm = AdManager.instance
                                if (adm?.ad != null) {
                                    if (null == AdManager.instance) AdManager.instance = AdManager()
                                    val adm2 = AdManager.instance
                                    // An ad is already held, so the download is passed on only
                                    // inside RewardedDownloadCallback kind 3, alongside
                                    // DownloadWallRetryAction kinds 4 and 5.
                                    adm2?.showAdWithCallbacks(
                                        activity,
                                        DownloadWallRetryAction(fragment, 4),
                                        DownloadWallRetryAction(fragment, 5),
                                        RewardedDownloadCallback(fragment, w, pos, downloadCallback, 3)
                                    )
                                } else {
                                    if (fragment.isActivityAlive()) {
                                        // An already visible loadingDialog is dismissed and shown
                                        // again, so it ends up showing either way while an ad is
                                        // fetched.
                                        if (fragment.loadingDialog?.isShowing == true) fragment.loadingDialog?.dismiss()
                                        fragment.loadingDialog?.show()
                                    }
                                    if (null == AdManager.instance) AdManager.instance = AdManager()
                                    val adm3 = AdManager.instance
                                    // No ad is held yet: showAdOrRetry receives
                                    // RewardedAdShowAction kind 1, which carries the download
                                    // data, and DownloadWallRetryAction kind 0.
                                    adm3?.showAdOrRetry(
                                        activity,
                                        RewardedAdShowAction(activity, fragment, w, pos, downloadCallback, 1),
                                        DownloadWallRetryAction(fragment, 0)
                                    )
                                }
                            }
                        } else {
                            val allowed = AppAdSettings.rewardedAllowed
                            val activity = fragment.activity
                            if (activity != null) {
                                if (allowed == true) {
                                    if (RewardedAdHolder.ad != null) {
                                        // The callback is built before the readiness check but
                                        // registered only when the ad is ready.
                                        val pair = RewardedDownloadCallback(fragment, w, pos, downloadCallback, 0)
                                        val ad = RewardedAdHolder.ad
                                        if (ad != null && ad.isReady) {
                                            // RewardedAdHolder.onReward is assigned before showAd, and only a ready ad
                                            // is shown.
                                            RewardedAdHolder.onReward = pair
                                            val rad = RewardedAdHolder.ad
                                            rad?.showAd(activity)
                                        } else {
                                            // A held but unready ad is neither shown nor reloaded;
                                            // if the activity is alive the user sees
                                            // error_retry_later and the loading dialog is
                                            // dismissed, and the click ends there.
                                            Log.d("RewardedAds", "MAX Rewarded Ad not ready")
                                            if (fragment.isActivityAlive()) {
                                                val fragmentView = fragment.view
                                                if (fragmentView != null) {
                                                    AppUtils.showSnackbar(
                                                        fragmentView,
                                                        fragment.resources.getString(R.string.error_retry_later)
                                                    )
                                                }
                                                fragment.dismissLoadingDialog()
                                            }
                                        }
                                    } else {
                                        if (fragment.isActivityAlive()) {
                                            if (fragment.loadingDialog?.isShowing == true) fragment.loadingDialog?.dismiss()
                                            fragment.loadingDialog?.show()
                                        }
                                        // With no ad in RewardedAdHolder.ad, one is loaded while the dialog
                                        // shows. RewardedAdShowAction kind 0 and
                                        // DownloadWallRetryAction kind 1 are passed along.
                                        RewardedAdHolder.load(
                                            activity,
                                            "YOUR_REWARDED_AD_UNIT_ID",
                                            RewardedAdShowAction(activity, fragment, w, pos, downloadCallback, 0),
                                            DownloadWallRetryAction(fragment, 1)
                                        )
                                    }
                                }
                            }
                        }
                    } else {
                        fragment.showNoInternetMessage()
                    }
                } else {
                    val fragmentView = fragment.view
                    if (fragmentView != null) {
                        AppUtils.showSnackbar(
                            fragmentView,
                            fragment.resources.getString(R.string.please_wait_until_last_downloaded_completed)
                        )
                    }
                }
            }
            else -> {
                val w = this.wallpaper
                AppUtils.logEvent(w.type.toString())
                val isPremium = w.premiumWallpaper
                val adapter = this.target
                // This path uses adapter.fragment rather than detailFragment and skips the
                // canLoad, internet and ad checks entirely.
                val fragment: DownloadWallFragment = adapter.fragment
                val pos = this.position
                if (isPremium) {
                    val preferenceManager = adapter.preferenceManager
                    var plan = preferenceManager.getString("SUBSCRIPTION_PLAN_MONTHLY")
                    // A premium wallpaper downloads only if the monthly plan equals
                    // against "monthly" or the yearly plan against "year". g_2.n records the
                    // result, and failing both returns with no download.
                    if (plan.equals("monthly", false)) {
                        g_2.n = true
                    } else {
                        plan = preferenceManager.getString("SUBSCRIPTION_PLAN_YEARLY")
                        if (!plan.equals("year", false)) {
                            g_2.n = false
                            return
                        }
                        g_2.n = true
                    }
                    // Kind 1 copies the received Boolean into isDownloading, whereas the
                    // non-premium path uses kind 2, which sets isDownloading to true whatever
                    // Boolean arrives.
                    fragment.downloadWallpaper(w, pos, FlagSetterListener(adapter, 1))
                } else {
                    val flagSetter = FlagSetterListener(adapter, 2)
                    fragment.downloadWallpaper(w, pos, flagSetter)
                }
            }
        }
    }
}
