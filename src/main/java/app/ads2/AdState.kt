package app.ads2

import com.applovin.mediation.ads.MaxInterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The interstitial that back presses show (com.bumptech.glide.InterstitialLoader.load loads it) and its state.
 */
object AdState {
    @JvmField
    var interstitial: MaxInterstitialAd? = null

    // It has loaded and not been shown yet.
    @JvmField
    var isLoaded = false

    // The back-press handler's name for isLoaded.
    var canShowAd: Boolean
        get() = isLoaded
        set(value) {
            isLoaded = value
        }

    // Back presses let through without an ad since the last one closed.
    @JvmField
    var backPressCounter = 0

    // The ad's listener runs its follow-ups here, on the main thread.
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
