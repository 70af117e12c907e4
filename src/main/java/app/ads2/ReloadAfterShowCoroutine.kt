/*
 * Waits 100 ms, marks the interstitial unloaded, logs the reload event, then starts loading
 * another for the activity.
 */
package app.ads2

import kotlinx.coroutines.delay

import com.example.charginganimation.MainActivity

import app.util.AppUtils

suspend fun reloadAfterShowCoroutine(activity : MainActivity) {
    delay(100)

    AdState.isLoaded = false

    AppUtils.logEvent("ads_reloaded_after_Show_ad")
    com.bumptech.glide.InterstitialLoader.load(activity)
}
