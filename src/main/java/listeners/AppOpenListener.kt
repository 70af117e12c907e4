package listeners

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

// The splash's AppLovin app-open ad loading (kind 11): onLoaded shows it, onFailed falls back.
class AppOpenListener(
    private val kind: Int,
    private val onLoaded: () -> Any?,
    private val onFailed: () -> Any?
) : MaxAdListener {
    override fun onAdLoaded(ad: MaxAd) { onLoaded() }
    override fun onAdLoadFailed(adUnitId: String, error: MaxError) { onFailed() }
    override fun onAdDisplayed(ad: MaxAd) {}
    override fun onAdHidden(ad: MaxAd) {}
    override fun onAdClicked(ad: MaxAd) {}
    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {}
}
