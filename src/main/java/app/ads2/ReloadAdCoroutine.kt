package app.ads2

import kotlinx.coroutines.delay

import android.content.Context

import app.core.InterstitialHolder.callback as pendingAction
import app.util.AppUtils

suspend fun reloadAdCoroutine(context: Context) {
    delay(100)

    AppOpenAdManager.adShowing = false
    InterstitialAdManager.isShowing = false
    // Resets the back-press count before the pending action runs, so it observes a fresh state.
    AdState.backPressCounter = 0
    AdState.isLoaded = false
    pendingAction?.onReloaded()
    AppUtils.logEvent("ads_reloaded_after_Show_ad")
    // Called only after the state above is reset.
    com.bumptech.glide.InterstitialLoader.load(context)
}
