/*
 * After 100 ms, clears the showing and loaded flags, logs the failure, then notifies any pending
 * action.
 */
package app.ads2

import kotlinx.coroutines.delay

import app.core.InterstitialHolder.callback as pendingAction
import app.util.AppUtils

suspend fun showAdFailedCoroutine() {
    delay(100)
    AppOpenAdManager.adShowing = false
    InterstitialAdManager.isShowing = false
    AdState.isLoaded = false

    AppUtils.logEvent("ads_show_failed")

    pendingAction?.onShowFailed()
}
