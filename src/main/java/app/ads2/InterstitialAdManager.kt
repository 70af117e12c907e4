package app.ads2

import com.applovin.mediation.ads.MaxInterstitialAd
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * The interstitial that ads.AdHelper loads and shows on the screens' taps, and its state.
 */
object InterstitialAdManager {
    @JvmField
    var interstitialAd: MaxInterstitialAd? = null

    // The ad unit it was last loaded for.
    @JvmField
    var adUnitId: String? = null

    // It has loaded and not been shown yet.
    @JvmField
    var isLoaded = false

    // It is on screen.
    @JvmField
    var isShowing = false

    // The lock screen's name for isLoaded.
    val interstitialEnabled get() = isLoaded

    // Its listener runs its follow-ups here, on the main thread.
    @JvmField
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
