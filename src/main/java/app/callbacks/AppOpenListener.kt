package app.callbacks

import android.content.Context
import app.ads2.AppOpenAdManager
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

/**
 * Listener of the app's MAX app-open ads. Kind 11 is the splash's: first runs once the ad has
 * loaded, second when it fails to. Kind 12 is AppOpenAdManager's (first), which loads the next ad
 * into context (second) once the shown one is gone.
 */
class AppOpenListener(private val kind: Int, private val first: Any, private val second: Any) : MaxAdListener {

    override fun onAdLoaded(ad: MaxAd) {
        when (kind) {
            11 -> (first as () -> Any?).invoke()
            else -> (first as AppOpenAdManager).isLoading = false
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        when (kind) {
            11 -> (second as () -> Any?).invoke()
            else -> (first as AppOpenAdManager).isLoading = false
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {}

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {
        if (kind != 11) adClosed()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        if (kind != 11) adClosed()
    }

    // The screens waiting on the app-open ad go on, and the next one loads.
    private fun adClosed() {
        AppOpenAdManager.adShowing = false
        AppOpenAdManager.defaultFlag.value = true
        (first as AppOpenAdManager).loadAppOpenAd(second as Context)
    }
}
