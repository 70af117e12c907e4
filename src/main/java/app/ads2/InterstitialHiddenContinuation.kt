/*
 * After a 100 ms pause, clears the app-open and interstitial showing flags, notifies
 * InterstitialHolder's callback of the close and logs a reload event.
 */
package app.ads2

import android.util.Log
import app.core.InterstitialHolder
import app.util.AppUtils
import kotlinx.coroutines.delay

suspend fun onInterstitialHidden() {

    delay(100L)

    AppOpenAdManager.adShowing = false

    InterstitialAdManager.isShowing = false

    Log.d("inter_app_lovin", "onAdHidden: loadAfterDashBoard false")

    InterstitialHolder.callback?.onAdClosed()

    AppUtils.logEvent("ads_reloaded_after_Show_ad")

    Log.e("inter_app_lovin", "Interstitial Closed. loadAfterDashBoard")

}
