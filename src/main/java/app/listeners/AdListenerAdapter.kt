package app.listeners

import app.appopen.AppOpenAdHolder
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

// The splash's AppLovin app-open ad on screen (kind 7): onDisplayed when it shows, onHidden when
// the user closes it, onFailed when it can't show.
class AdListenerAdapter(
    private val onDisplayed: () -> Any?,
    private val onHidden: () -> Any?,
    private val onFailed: () -> Any?,
    private val kind: Int
) : MaxAdListener {
    override fun onAdDisplayed(ad: MaxAd) {
        AppOpenAdHolder.showing = true
        onDisplayed()
    }

    override fun onAdHidden(ad: MaxAd) {
        AppOpenAdHolder.showing = false
        onHidden()
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        AppOpenAdHolder.showing = false
        onFailed()
    }

    override fun onAdLoaded(ad: MaxAd) {}
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
    override fun onAdClicked(ad: MaxAd) {}
}
