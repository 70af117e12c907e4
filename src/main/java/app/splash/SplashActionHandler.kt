/*
 * Acts as a one-argument callback whose behaviour is fixed by the kind code given at construction.
 * Kind 0 and the default branch take an AppUpdateInfo and may start an immediate in-app update
 * through the fragment's consentManager and activityLauncher. Kind 1 takes a View and either
 * starts the splash interstitial through AppUtils.handleApplyButton or falls through to the
 * fragment's showInterstitialOrNavigate.
 */
package app.splash

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import ads.AdHolder
import app.ads2.InterstitialAdManager
import app.util.AppUtils
import com.example.charginganimation.ui.splashScreen.SplashFragment
import app.config.AppAdSettings
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

class SplashActionHandler(
    private val fragment: SplashFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    /**
     * The activity argument is not stored; this constructor always picks kind 2, so invoke runs
     * the update-available branch.
     */
    constructor(activity: FragmentActivity, fragment: SplashFragment) : this(fragment, 2)

    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val info = value as AppUpdateInfo
                // Resumes an immediate update that is already in progress, but only while the
                // activity is alive (not finishing or destroyed) and consentManager is non-null.
                if (info.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                    val activity: Activity? = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed && fragment.consentManager != null) {

                        fragment.consentManager!!.startUpdateFlowForResult(
                            info,
                            fragment.activityLauncher,
                            AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()

                        )
                    }
                }
            }

            1 -> {
                value as View
                // Once ads are initialized this whole block is skipped, and the fragment alone
                // chooses between interstitial and navigation.
                if (!fragment.adsInitialized) {
                    // Creates the shared holder lazily with the same arguments that SplashAdLoader
                    // uses.
                    if (AdHolder.instance == null) {
                        AdHolder.instance = AdHolder(4, false)
                    }
                    val adHolder = AdHolder.instance
                    if (adHolder != null && adHolder.active) {
                        val interstitialAd = InterstitialAdManager.interstitialAd
                        if (AppAdSettings.splashInterstitialEnabled) {
                            fragment.activity?.let {
                                AppUtils.handleApplyButton(
                                    it,
                                    fragment.prefManager,
                                    "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID",
                                    false,
                                    true,
                                    SplashAdEventHandler(fragment, 9)
                                )
                            }
                            // Returning here leaves the next step to SplashAdEventHandler kind 9,
                            // which falls to its default branch and calls
                            // showInterstitialOrNavigate when invoked.
                            return
                        }
                    }
                }
                // Reached when ads are already initialized, the holder is inactive, or the splash
                // interstitial setting is off.
                fragment.showInterstitialOrNavigate()
            }

            else -> {
                // A null value is tolerated here, whereas kind 0 casts to a non-null type and
                // throws on null; any other type throws ClassCastException in both.
                val info = value as AppUpdateInfo?
                if (info != null && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                    val options = AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build()
                    // The same IMMEDIATE options object is used both for the permission check and
                    // for the launch.
                    if (info.isUpdateTypeAllowed(options) && fragment.consentManager != null) {
                        fragment.consentManager!!.startUpdateFlowForResult(
                            info,
                            fragment.activityLauncher,
                            options
                        )
                    }
                }
            }
        }
    }
}
