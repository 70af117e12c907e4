/*
 * Keeps one AdMob interstitial in process-wide companion state and shows it on demand.
 * loadInterstitialAd sends a request only while isAlreadyLoaded is false, and its load callback
 * stores the ad and raises the flag. showInterstitial uses up the flag, shows the stored ad, and
 * attaches a content callback that reports to InterstitialClosedListenerImplementer and requests
 * the next ad with the home unit id after dismissal. When nothing is loaded, showInterstitial only
 * starts a load and shows nothing, so callers need to load early and show later.
 */
package com.example.charginganimation.new_google_ads_implementation.admobads

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.fragment.app.FragmentManager

import com.example.charginganimation.new_google_ads_implementation.AdIds
import com.example.charginganimation.utilities.PrefUtil
import com.example.charginganimation.utilities.analyticsEvent
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class AdMobInterstitial {
    companion object {
        /**
         * Shared by every caller through the companion; it is replaced on each successful load and
         * set to null on a failed one.
         */
        var mInterstitialAd: InterstitialAd? = null
        /**
         * Gate for both methods: true only between a successful load and the next show attempt.
         */
        var isAlreadyLoaded = false
        var logTag : String = "inter_"
        var interstitial_id : String? = null
        fun loadInterstitialAd(context: Context, supportFragmentManager: FragmentManager, interstitialId: String)
        {
            var mPrefUtil = PrefUtil(context)
            // Nothing in this class reads this back; reloads after a show use
            // AdIds.admobInterstitialIdHome() instead.
            this.interstitial_id = interstitialId
            if (!isAlreadyLoaded) {
                Log.e(logTag, "Interstitial Load Request Sent.")
                val adRequest: AdRequest = AdRequest.Builder().build()
                val adInter_one = interstitialId
                InterstitialAd.load(
                    context,
                    adInter_one,
                    adRequest,
                    object : InterstitialAdLoadCallback() {
                        override fun onAdLoaded(interstitialAd: InterstitialAd) {
                            analyticsEvent("ads_loaded", "ads_loaded")
                            mInterstitialAd = interstitialAd
                            Log.e(logTag, "Interstitial Loaded.")
                            // The flag is raised only here, so a loadInterstitialAd call made
                            // while a request is still pending sends another request.
                            isAlreadyLoaded = true
                        }

                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            val message = "Interstitial Failed to Load. " + loadAdError.message
                            analyticsEvent("ads_load_failed","ads_load_failed")
                            Log.e(logTag, message)
                            mInterstitialAd = null
                            // Clearing both the ad and the flag lets the next loadInterstitialAd
                            // call retry.
                            isAlreadyLoaded = false
                        }
                    })
            }
            else
            {
                Log.e(logTag, "Interstitial Already Loaded. Request not Sent.")
            }
        }

        fun showInterstitial(yourActivity: Activity, context: Context, isBackPressed: Boolean, supportFragmentManager: FragmentManager)
        {
            var mPrefUtil = PrefUtil(context)
                if (isAlreadyLoaded) {
                    mInterstitialAd?.show(yourActivity)
                    // Cleared right after show so the same ad is not shown twice and the reload
                    // after dismissal passes the guard.
                    isAlreadyLoaded = false
                    Log.e(logTag, "Interstitial Shown.")
                    if (mInterstitialAd!=null) {
                        mInterstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                            override fun onAdDismissedFullScreenContent() {
                                super.onAdDismissedFullScreenContent()
                                InterstitialClosedListenerImplementer.onInterstitialClosedCalled()
                                analyticsEvent("ads_reloaded_after_Show_ad", "ads_reloaded_after_Show_ad")
                                // Reloads with the home unit id whatever id loaded the shown ad,
                                // so after the first show the cycle stays on that unit unless a
                                // caller loads another id.
                                loadInterstitialAd(yourActivity, supportFragmentManager, AdIds.admobInterstitialIdHome())
                                Log.e(logTag, "Interstitial Closed.")

                            }

                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                super.onAdFailedToShowFullScreenContent(adError)
                                analyticsEvent("ads_show_failed", "ads_show_failed")
                                // No reload is requested here and isAlreadyLoaded was already
                                // cleared, so the next showInterstitial call takes the else branch
                                // and starts a load.
                                InterstitialClosedListenerImplementer.onInterstitialFailedToShowCalled()
                                Log.e(logTag, "Interstitial Closed.")

                            }
                        })
                    }
                }
                else
                {
                    Log.e(logTag, "Interstitial was not Loaded.")
                    // Example: a show request made before the first load finishes lands here,
                    // sends another request and shows nothing, so the caller has to call
                    // showInterstitial again later.
                    isAlreadyLoaded = false
                    analyticsEvent("ads_reloaded_after_Show_ad","ads_reloaded_after_Show_ad")
                    loadInterstitialAd(
                        yourActivity,
                        supportFragmentManager,
                        AdIds.admobInterstitialIdHome()
                    )
                }
        }
    }

    var context : Context? = null


}
