package app.ads2

import kotlinx.coroutines.delay

import android.content.Context

import callbacks.pendingAction
import app.util.AppUtils

suspend fun reloadAdCoroutine(context: Context) {
    delay(100)

    AdShowState.isAdShowing = false
    FlagState.isShowing = false
    // Resets the use count before the pending action runs, so it observes a fresh state.
    AdState.useCount = 0
    AdState.isLoaded = false
    pendingAction?.onReloaded()
    AppUtils.logEvent("ads_reloaded_after_Show_ad")
    // Called only after the state above is reset.
    com.bumptech.glide.d_2.T(context)
}
