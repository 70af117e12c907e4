/*
 * Runs one splash-screen reaction, picked by the kind code given at construction, when invoked
 * with no arguments. Depending on the code, it logs ad events, sets the fragment's
 * skipInterstitial or adsInitialized flag, swaps the progress views for the start button, adjusts
 * banner visibility, or navigates. Kinds 0, 2 and 7 share the same view reset and differ in the
 * event they log and the flag they set. Any code outside 0 to 8 calls showInterstitialOrNavigate.
 */
package app.splash

import android.view.View
import app.util.AppUtils
import com.example.charginganimation.ui.splashScreen.SplashFragment

class SplashAdEventHandler(
    private val fragment: SplashFragment,
    private val kind: Int
): Function0<Unit> {


    override fun invoke() {
        when (kind) {
            0 -> {
                AppUtils.logEvent("open_ad_yandex_failed")
                // When binding is null the view changes are skipped, but the flag below is still
                // set.
                fragment.binding?.let { binding ->
                    AppUtils.hide(binding.progressHorizontal)
                    AppUtils.hide(binding.tvContainAds)
                    AppUtils.show(binding.textGetStarted)
                    AppUtils.show(binding.startButton)
                }
                fragment.skipInterstitial = false
            }

            1 -> {
                AppUtils.logEvent("open_ad_yandex_Dismissed")
                // The flag is set before navigateToLanguage, so it is already true while
                // navigation runs.
                fragment.skipInterstitial = true
                fragment. navigateToLanguage()
            }

            2 -> {
                fragment.skipInterstitial = false
                AppUtils.logEvent("open_ad_yandex_Failed")
                fragment.binding?.let { binding ->
                    AppUtils.hide(binding.progressHorizontal)
                    AppUtils.hide(binding.tvContainAds)
                    AppUtils.show(binding.textGetStarted)
                    AppUtils.show(binding.startButton)
                }
            }

            3 -> {
                fragment.skipInterstitial = true
            }

            4 -> {
                fragment. navigateToLanguage()

            }

            5 -> {
                fragment.binding?.let {
                    // The list is made INVISIBLE rather than GONE, so it keeps its layout space
                    // while the banner container shows.
                    it.rootLayout?.visibility = View.VISIBLE
                    it.containerView?.visibility = View.VISIBLE
                    it.listView?.visibility = View.INVISIBLE
                }
            }



            6 -> {
                fragment.hideViews()
            }

            7 -> {
                // Clearing the flag lets SplashActionHandler kind 1 try its interstitial path
                // again.
                fragment.adsInitialized  = false
                AppUtils.logEvent("open_ad_Failed")

                fragment.binding?.let { binding ->
                    AppUtils.hide(binding.progressHorizontal)
                    AppUtils.hide(binding.tvContainAds)
                    AppUtils.show(binding.textGetStarted)
                    AppUtils.show(binding.startButton)
                }
            }

            8 -> {

                fragment.hideViews()
                // Setting the flag makes SplashActionHandler kind 1 skip its interstitial branch
                // and go straight to showInterstitialOrNavigate.
                fragment.adsInitialized = true
            }

            else -> {
                fragment.showInterstitialOrNavigate()
            }
        }
    }




}
