/*
 * Holds one Yandex interstitial for the whole process. load creates and requests the ad, the event
 * callbacks keep the loaded flag, and show displays it. The state shared across calls is the ad,
 * the application context kept for reloading, and that flag. Until load has run, show has no ad to
 * display. Dismissal calls InterstitialHolder's callback first, then loads a fresh ad with the
 * saved context.
 */
package yandex

import android.app.Activity
import android.content.Context
import app.core.InterstitialHolder
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData
import com.yandex.mobile.ads.interstitial.InterstitialAd
import com.yandex.mobile.ads.interstitial.InterstitialAdEventListener

/**
 * The app's Yandex interstitial, used where Yandex is set up. Closing it hands the user on through
 * InterstitialHolder's callback, and the next one loads.
 */
object YandexInterstitial : InterstitialAdEventListener {

    private var interstitialAd: InterstitialAd? = null
    private var context: Context? = null
    private var loaded = false

    @JvmStatic
    fun isLoaded() = loaded

    @JvmStatic
    fun load(context: Context) {
        // The application context rather than the caller's, so the singleton does not keep an
        // activity.
        this.context = context.applicationContext
        interstitialAd = InterstitialAd(context.applicationContext).also {
            it.setAdUnitId("YOUR_YANDEX_INTERSTITIAL_AD_UNIT_ID")
            it.setInterstitialAdEventListener(this)
            it.loadAd(AdRequest.Builder().build())
        }
    }

    @JvmStatic
    fun show(activity: Activity) {
        // Cleared before showing, so isLoaded reports false as soon as this ad is used.
        loaded = false
        interstitialAd?.show()
    }

    // The lock screen's name for show.
    @JvmStatic
    fun showAd(activity: Activity) = show(activity)

    override fun onAdLoaded() {
        loaded = true
    }

    override fun onAdFailedToLoad(adRequestError: AdRequestError) {
        loaded = false
    }

    override fun onAdShown() {}

    override fun onAdDismissed() {
        InterstitialHolder.callback?.onAdClosed()
        context?.let { load(it) }
    }

    override fun onAdClicked() {}

    override fun onLeftApplication() {}

    override fun onReturnedToApplication() {}

    override fun onImpression(impressionData: ImpressionData?) {}
}
