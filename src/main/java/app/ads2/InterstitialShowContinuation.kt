/*
 * After a 100 ms pause, logs that no interstitial was loaded, clears isShowing and starts a new
 * load for the stored unit, or for an empty unit if none is stored.
 */
package app.ads2

import android.app.Activity
import android.util.Log
import ads.AdHelper
import app.util.AppUtils
import kotlinx.coroutines.delay

suspend fun showInterstitialAfterDashBoard(activity: Activity) {

    delay(100L)

    InterstitialAdManager.interstitialAd

    Log.e("inter_app_lovin", "Interstitial was not Loaded. showAfterDashBoard")

    InterstitialAdManager.isShowing = false

    AppUtils.logEvent("ads_reloaded_after_Show_ad")

    AdHelper.loadInterstitial(activity, InterstitialAdManager.adUnitId ?: "")

}
