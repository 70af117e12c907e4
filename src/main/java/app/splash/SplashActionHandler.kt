package app.splash

import android.app.Activity
import android.view.View
import androidx.fragment.app.FragmentActivity
import ads.AdHolder
import app.ads2.InterstitialAdManager
import app.util.AppUtils
import com.example.charginganimation.ui.splashScreen.SplashFragment
import app.config.AppAdSettings
import h5.a_2
import h5.d_2
import h5.k_2

class SplashActionHandler(
    private val fragment: SplashFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    constructor(activity: FragmentActivity, fragment: SplashFragment) : this(fragment, 2)

    override operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val info = value as a_2
                if (info.a == 3) {
                    val activity: Activity? = fragment.activity
                    if (activity != null && !activity.isFinishing && !activity.isDestroyed && fragment.consentManager != null) {

                        d_2.b(
                            info,
                            fragment.activityLauncher,
                            k_2.a().a()

                        )
                    }
                }
            }

            1 -> {
                value as View
                if (!fragment.adsInitialized) {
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
                                    skipProgress = false,
                                    checkGoogle = true,
                                    SplashAdEventHandler(fragment, 9)
                                )
                            }
                        }
                        return
                    }
                }
                fragment.showInterstitialOrNavigate()
            }

            else -> {
                val info = value as a_2?
                if (info != null && info.a == 2) {
                    k_2.a().a()
                    val intent = info.b
                    if (intent != null && fragment.consentManager != null) {
                        d_2.b(
                            info,
                            fragment.activityLauncher,
                            k_2.a().a()
                        )
                    }
                }
            }
        }
    }
}
