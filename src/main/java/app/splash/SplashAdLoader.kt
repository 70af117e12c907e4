/*
 * Starts splash-screen advertising unless a stored subscription plan is found. It makes sure the
 * shared AdHolder exists and is active, records the subscription result in g_2.n, and logs
 * Adload_called_Splash through AppUtils and AppMetrica. It then requests a banner into the
 * fragment's banner container and, when enabled, a MAX app-open ad whose listener reports back
 * through SplashAdAction callbacks. If the banner conditions fail, the fragment hides its ad
 * views. If app-open ads are disabled, the progress views give way to the start button.
 * Context-based steps run only while attachedContext is non-null.
 */
package app.splash

import android.content.Context
import android.util.Log
import ads.AdHolder
import app.ads2.AppOpenAdManager
import app.util.AppUtils
import app.appopen.AppOpenAdHolder
import app.callbacks.AppOpenListener
import com.applovin.mediation.ads.MaxAppOpenAd
import com.bumptech.glide.g_2
import com.example.charginganimation.ui.splashScreen.SplashFragment
import app.config.AppAdSettings
import io.appmetrica.analytics.AppMetrica
import app.ads.DispatchListener as AdRevenueListener

class SplashAdLoader(
    private val fragment: SplashFragment,
    private val context: Context
) {

    suspend fun loadAds() {

        if (AdHolder.instance == null) {
            AdHolder.instance = AdHolder(4, false)
        }
        // Marking the holder active is what lets the banner branch below, and SplashActionHandler
        // kind 1, go ahead.
        AdHolder.instance?.active = true

        val prefManager = fragment.prefManager
        when{

            // With ignoreCase false the comparison is case-sensitive, so only exactly "monthly" or
            // "year" counts as a plan and skips all ad loading in this call.
            prefManager.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly", false) -> {
                g_2.n = true
            }

            prefManager.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year", false) -> {
                g_2.n = true
            }

            else -> {
                g_2.n = false
                if (AppAdSettings.appOpenManagerEnabled) {
                    fragment.activity?.let {
                        val adShowing = AppOpenAdManager.adShowing
                        AppOpenAdManager(it.application)
                    }
                }
                AppUtils.logEvent("Adload_called_Splash")
                AppMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY").reportEvent("Adload_called_Splash")
                fragment.attachedContext?.let {
                    val prefs = fragment.prefManager
                    when {

                        prefs.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly", false) -> {
                            g_2.n = true

                            fragment.    hideViews()

                        }

                        prefs.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year", false) -> {
                            g_2.n = true

                            fragment.    hideViews()

                        }

                        else -> {
                            g_2.n = false
                            // The banner needs both the setting and an available network; failing
                            // either, the fragment hides its ad views.
                            if (AppAdSettings.splashBannerEnabled && AppUtils.isNetworkAvailable(it)) {

                                if (AdHolder.instance == null) {
                                    AdHolder.instance = AdHolder(4, false)
                                }
                                val adHolder = AdHolder.instance
                                if (adHolder != null && adHolder.active) {
                                    fragment.binding?.let { binding ->
                                        val bannerContainer = binding.bannerContainer
                                        // Kind 5 shows the root and banner containers and hides
                                        // the list, while kind 6 calls hideViews.
                                        val onBannerLoaded = SplashAdEventHandler(fragment, 5)
                                        val onBannerFailed = SplashAdEventHandler(fragment, 6)
                                        // Subscription state as stored in the shared preferences
                                        val isSubscribed = when {
                                            // Reads my_prefs directly, with a missing key read as
                                            // the string "null". Monthly set to "monthly" gives
                                            // true. Otherwise, a yearly value other than "year"
                                            // gives false. Yearly set to "year" gives true. g_2.n
                                            // is updated to match.
                                            it.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
                                                .getString("SUBSCRIPTION_PLAN_MONTHLY", "null").equals("monthly", false) -> {
                                                g_2.n = true
                                                true
                                            }

                                            !it.getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
                                                .getString("SUBSCRIPTION_PLAN_YEARLY", "null").equals("year", false) -> {
                                                g_2.n = false
                                                false
                                            }

                                            else -> {
                                                g_2.n = true
                                                true
                                            }
                                        }
                                        adHolder.loadBanner(it, bannerContainer, onBannerLoaded, onBannerFailed, isSubscribed)
                                    }
                                } else {

                                    fragment.   hideViews()
                                }

                            } else {
                                fragment.    hideViews()
                            }
                        }
                    }
                }

                if (AppAdSettings.splashAppOpenEnabled) {
                    fragment.attachedContext?.let {
                        // Two SplashAdAction instances are built from the context and the fragment
                        // in swapped argument order, and both are handed to the app-open listener.
                        val contextCallback = SplashAdAction(it, fragment)
                        val fragmentCallback = SplashAdAction(fragment, it)
                        Log.d("app_open_ads", "Requesting AppLovin App Open Ad")
                        // The ad is held in AppOpenAdHolder, so it and its listeners are created
                        // once, and later calls only reload it.
                        if (AppOpenAdHolder.appOpenAd == null) {
                            val appOpenAd = MaxAppOpenAd("YOUR_MAX_APP_OPEN_AD_UNIT_ID", it)
                            AppOpenAdHolder.appOpenAd = appOpenAd
                            // One listener logs both impression events (a second setRevenueListener would replace the first).
                            appOpenAd.setRevenueListener(AdRevenueListener(20, AdRevenueListener(19)))
                            AppOpenAdHolder.appOpenAd?.setListener(AppOpenListener(11, fragmentCallback, contextCallback))
                        }
                        // loadAd runs on every call, whether the ad was just created or was
                        // already held.
                        AppOpenAdHolder.appOpenAd?.loadAd()
                    }

                } else { // show text

                    // Without app-open ads nothing else replaces the progress bar, so the start
                    // controls are shown right away.
                    fragment.binding?.let {
                        AppUtils.hide(it.progressHorizontal)
                        AppUtils.hide(it.tvContainAds)
                        AppUtils.show(it.textGetStarted)
                        AppUtils.show(it.startButton)
                    }

                }
            }

        }
    }

}
