package app.ads2

import kotlinx.coroutines.launch

import android.content.Context
import android.util.Log

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

import app.util.AppUtils

/**
 * Listener of the interstitial that back presses show (AdState). The ad callbacks behave the same
 * for every kind; the Glide drawable-loader roles this class once had were library code the app
 * doesn't use.
 */
class InterstitialAdListener(private val context: Context, private val kind: Int) : MaxAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        AppUtils.logEvent("ads_loaded")
        // Only a successful load sets this. A failed load clears it.
        AdState.isLoaded = true
        Log.e("MAX_BackPress", "MAX Interstitial Loaded")
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        AppUtils.logEvent("ads_load_failed")
        AdState.isLoaded = false
        Log.e("MAX_BackPress", "MAX Load Failed: " + error.message)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        // Both flags stay set until the hide or display-failure coroutine clears them.
        AppOpenAdManager.adShowing = true
        InterstitialAdManager.isShowing = true
    }

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {
        Log.e("MAX_BackPress", "MAX Interstitial Dismissed")
        // Launched in AdState.scope so the 100 ms delay never blocks the ad callback.
        AdState.scope.launch {
            reloadAdCoroutine(context)

        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        Log.e("MAX_BackPress", "MAX Show Failed: " + error.message)
        AdState.scope.launch {
            showAdFailedCoroutine()
        }

    }
}
