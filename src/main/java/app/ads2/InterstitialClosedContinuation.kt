/*
 * After a 100 ms pause, clears both showing flags, logs a show failure and notifies
 * InterstitialHolder's callback through onShowFailed.
 */
package app.ads2

import android.util.Log
import app.core.InterstitialHolder
import app.util.AppUtils
import kotlinx.coroutines.delay

suspend fun onInterstitialClosed() {

    delay(100L)

    AppOpenAdManager.adShowing = false

    InterstitialAdManager.isShowing = false

    AppUtils.logEvent("ads_show_failed")

    InterstitialHolder.callback?.onShowFailed()

    Log.e("inter_app_lovin", "Interstitial Closed. loadAfterDashBoard")

}
