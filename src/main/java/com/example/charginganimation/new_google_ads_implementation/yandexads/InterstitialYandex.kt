/*
 * Manages one Yandex interstitial in companion state with the same load-then-show cycle as the
 * AdMob class, under a different readiness rule. loadInterstitialAdYan creates an ad object, sets
 * the unit id from AdIds, sends the request and immediately raises isAlreadyLoadedYandex. It
 * attaches a listener that reports load results to the app's analytics and to an AppMetrica
 * reporter. showInterstitialYan uses up the flag, calls show, then swaps in a second listener that
 * forwards dismissal and load failure to InterstitialClosedListenerImplementer and requests a new
 * ad after dismissal. Because the flag is raised when the request is sent, it means a request is
 * outstanding or has succeeded, not that the ad is ready.
 */
package com.example.charginganimation.new_google_ads_implementation.yandexads

import android.app.Activity
import android.content.Context
import android.util.Log

import com.example.charginganimation.new_google_ads_implementation.AdIds
import com.example.charginganimation.new_google_ads_implementation.admobads.InterstitialClosedListenerImplementer
import com.example.charginganimation.utilities.analyticsEvent
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

import io.appmetrica.analytics.AppMetrica

class InterstitialYandex {
    companion object {
        /**
         * Replaced by a fresh InterstitialAd on every request sent and set to null when that
         * request fails.
         */
        var mInterstitialAdYandex: InterstitialAd? = null
        /**
         * True from the moment a request is sent until it fails or the ad is shown; any load call
         * in between is refused.
         */
        var isAlreadyLoadedYandex = false
        var logTagYandex : String = "InterstitialYandexLoad"
        fun loadInterstitialAdYan(context: Context)
        {
                if(!isAlreadyLoadedYandex)
                {
                    Log.e(logTagYandex, "Yandex Interstitial Load Request Sent.")
                    // A new object per request, so the companion drops its reference to the
                    // previous ad object and that object's listener.
                    val interstitialAd = InterstitialAd(context)
                    mInterstitialAdYandex = interstitialAd
                    mInterstitialAdYandex?.setAdUnitId(AdIds.yandexInterstitialId)
                    mInterstitialAdYandex?.loadAd(AdRequest.Builder().build())
                    // Raised before the result arrives, unlike the AdMob flag, so a second load
                    // call during a pending request sends nothing.
                    isAlreadyLoadedYandex = true
                    // Attached after loadAd; this listener receives the load result until
                    // showInterstitialYan replaces it.
                    interstitialAd.setInterstitialAdEventListener(object :
                        InterstitialAdEventListener {
                        override fun onAdLoaded() {
                            analyticsEvent("ads_loaded_yandex", "ads_loaded_yandex")
                            // The reporter is fetched with the caller's context on each event, and
                            // the same event name goes to both analytics paths.
                            val reporter =
                                AppMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY")
                            reporter.reportEvent("ads_loaded_yandex")
                            Log.e(logTagYandex, "loadInterstitialAdYan : onAdLoaded ")
                        }

                        override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                            analyticsEvent("ads_load_failed_yandex", "ads_load_failed_yandex")
                            val reporter =
                                AppMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY")
                            reporter.reportEvent("ads_load_failed_yandex")
                            Log.e(logTagYandex, "loadInterstitialAdYan : onAdFailedToLoad ${adRequestError.description}")
                            mInterstitialAdYandex = null
                            // Clearing both lets the next load or show call send a fresh request.
                            isAlreadyLoadedYandex = false
                        }

                        // This callback and the ones below only log, so a show, click or
                        // impression seen before showInterstitialYan swaps the listener has no
                        // other effect.
                        override fun onAdShown() {
                            Log.e(logTagYandex, "loadInterstitialAdYan : onAdShown ")
                            // Called when ad is presented on the screen
                        }

                        override fun onAdDismissed() {
                            Log.e(logTagYandex, "loadInterstitialAdYan : onAdDismissed ")

                        }

                        override fun onAdClicked() {
                            Log.e(logTagYandex, "loadInterstitialAdYan : onAdClicked ")

                        }

                        override fun onLeftApplication() {
                            Log.e(logTagYandex, "loadInterstitialAdYan : onLeftApplication ")

                        }

                        override fun onReturnedToApplication() {
                            Log.e(logTagYandex, "loadInterstitialAdYan : onReturnedToApplication ")
                        }

                        override fun onImpression(impressionData: ImpressionData?) {
                            Log.e(logTagYandex, "loadInterstitialAdYan : onImpression ")
                        }
                    })
                }
                else
                {
                    Log.e(logTagYandex, "Yandex Interstitial Yandex Already Loaded. Request not Sent.")
                }
        }

        fun showInterstitialYan(yourActivity: Activity)
        {
            if (isAlreadyLoadedYandex) {
                // If mInterstitialAdYandex is null, both show and the listener swap are skipped
                // while the flag is still cleared, so nothing reports to
                // InterstitialClosedListenerImplementer.
                mInterstitialAdYandex?.show()
                isAlreadyLoadedYandex = false
                Log.e(logTagYandex, "showInterstitialYan : Yasndex Interstitial Shown.")
                // Set after show and replaces the load-time listener; from here on, load results
                // reach the app's analytics but not AppMetrica.
                mInterstitialAdYandex?.setInterstitialAdEventListener(object :
                    InterstitialAdEventListener {
                    override fun onAdLoaded() {
                        analyticsEvent("ads_loaded_yandex", "ads_loaded_yandex")
                        analyticsEvent("ads_Ad_loaded", "ads_Ad_loaded")
                        // Called when an ad is loaded.
                    }

                    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
                        analyticsEvent("ads_load_failed_yandex", "ads_load_failed_yandex")
                        // A load failure reaching this listener is reported as a failure to show,
                        // and no reload is requested; the flag stays false from the show, so the
                        // next showInterstitialYan call starts a new load.
                        InterstitialClosedListenerImplementer.onInterstitialFailedToShowCalled()
                        // Called when an ad couldn’t load.
                        Log.e(logTagYandex, "showInterstitialYan : onAdFailedToLoad")
                    }

                    override fun onAdShown() {
                        Log.e(logTagYandex, "showInterstitialYan : onAdShown")
                        // Called when ad is presented on the screen
                        isAlreadyLoadedYandex =false
                    }

                    override fun onAdDismissed() {
                        InterstitialClosedListenerImplementer.onInterstitialClosedCalled()
                        analyticsEvent("ads_reloaded_after_Show_ad","ads_reloaded_after_Show_ad")
                        Log.e(logTagYandex, "showInterstitialYan : onAdDismissed")
                        // Called after an ad is dismissed and the user returned to the application.
                        loadInterstitialAdYan(yourActivity.applicationContext)
                    }

                    override fun onAdClicked() {
                        Log.i(logTagYandex, "showInterstitialYan : onAdClicked")
                        // Called when a click is recorded for an ad.
                    }

                    override fun onLeftApplication() {
                        Log.i(logTagYandex, "showInterstitialYan : onLeftApplication")
                        // Called when user is about to leave application (e.g., to go to the browser), as a result of clicking on the ad.
                    }

                    override fun onReturnedToApplication() {
                        Log.i(logTagYandex, "showInterstitialYan : onReturnedToApplication")
                        // Called when user returned to application after click.
                    }

                    override fun onImpression(impressionData: ImpressionData?) {
                        Log.i(logTagYandex, "showInterstitialYan : onImpression")
                        // Called when an impression is recorded for an ad.
                    }
                })
            }
            else
            {
                Log.e(logTagYandex, "Interstitial yandex was not Loaded.")
                // Example: a first show with no earlier load lands here, sends a request, raises
                // the flag and shows nothing; the next call passes the guard because the flag is
                // now true, whether or not the ad has finished loading.
                isAlreadyLoadedYandex = false
                analyticsEvent("ads_reloaded_after_Show_ad","ads_reloaded_after_Show_ad")
               loadInterstitialAdYan(yourActivity.applicationContext)
            }
        }
    }

    var context : Context? = null
}
