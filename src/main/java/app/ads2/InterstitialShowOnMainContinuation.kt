/*
 * After a 100 ms pause, shows the interstitial for the stored unit when a show is pending;
 * otherwise it starts loading a fixed unit.
 */
package app.ads2

import ads.AdHelper
import com.example.charginganimation.MainActivity
import kotlinx.coroutines.delay

suspend fun showInterstitialOnMain(pendingShowAfterLoad: Boolean, activity: MainActivity) {

    delay(100L)

    if (pendingShowAfterLoad) {

        AdHelper.showInterstitial(activity, InterstitialAdManager.adUnitId ?: "")

    } else {

        InterstitialAdManager.interstitialAd

        AdHelper.loadInterstitial(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID")

    }

}
