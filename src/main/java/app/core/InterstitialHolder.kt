package app.core

import app.nativeads.AdManager

/**
 * What the full-screen ad on screen hands the user back to. A screen sets its next step here before
 * it shows an interstitial; the ad's listener calls it when the ad closes or fails to show (and the
 * back-press flow when it skips the ad or has reloaded it).
 */
object InterstitialHolder {

    fun interface Callback {
        fun onAdClosed()
        fun onShowFailed() = onAdClosed()
        fun proceed() = onAdClosed()
        fun onReloaded() = onAdClosed()
    }

    @JvmField
    var callback: Callback? = null

    // The same callback, under the name the apply button and the lock screen set it by.
    var onAdClosed: Callback?
        get() = callback
        set(value) {
            callback = value
        }

    // The Yandex side, created on first use: its ads are on when Yandex is set up.
    @JvmStatic
    fun getYandexSettings(): AdManager {
        if (AdManager.instance == null) AdManager.instance = AdManager()
        return AdManager.instance!!
    }
}
