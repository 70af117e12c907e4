package ads

import android.app.Activity
import android.content.Context
import android.util.Log
import app.ads2.AppOpenAdManager
import app.ads2.InterstitialAdManager
import app.ads2.onInterstitialClosed
import app.ads2.onInterstitialHidden
import app.ads2.showInterstitialAfterDashBoard
import app.core.InterstitialHolder
import app.util.AppUtils
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError
import com.applovin.mediation.ads.MaxInterstitialAd
import com.yandex.mobile.ads.appopenad.AppOpenAd
import kotlinx.coroutines.launch
import yandex.YandexInterstitial

/**
 * The screens' interstitial (InterstitialAdManager holds it and its state) and the splash's Yandex
 * app-open ad. The "primary" interstitial is the one asked for before the dashboard (the language
 * change); it takes the same place, with that listener.
 */
object AdHelper {

    // The Yandex app-open ad the splash loaded, until it is shown.
    @JvmField
    var appOpenAd: AppOpenAd? = null

    // The splash may load an app-open ad (off while its interstitial flow runs).
    @JvmField
    var appOpenEnabled = true

    // The lock screen's name for YandexInterstitial.isLoaded().
    @JvmStatic
    val isAdReady: Boolean
        get() = YandexInterstitial.isLoaded()

    @JvmStatic
    fun isInterstitialReady() = InterstitialAdManager.isLoaded

    @JvmStatic
    fun loadInterstitial(context: Context, adUnitId: String) = load(context, adUnitId, 10)

    @JvmStatic
    fun loadPrimaryInterstitial(context: Context, adUnitId: String) = load(context, adUnitId, 0)

    // Nothing new loads while a loaded one waits to be shown.
    private fun load(context: Context, adUnitId: String, kind: Int) {
        InterstitialAdManager.adUnitId = adUnitId
        if (InterstitialAdManager.interstitialAd?.isReady == true) return
        val ad = MaxInterstitialAd(adUnitId, context)
        ad.setListener(InterstitialListener(kind))
        InterstitialAdManager.interstitialAd = ad
        ad.loadAd()
    }

    /** Shows the loaded interstitial; with none, one loads for a later tap. */
    @JvmStatic
    fun showInterstitial(activity: Activity) {
        val ad = InterstitialAdManager.interstitialAd
        if (ad != null) {
            ad.showAd(activity)
        } else {
            InterstitialAdManager.scope.launch { showInterstitialAfterDashBoard(activity) }
        }
    }

    @JvmStatic
    fun showInterstitial(activity: Activity, adFlag: Boolean) = showInterstitial(activity)

    @JvmStatic
    fun showInterstitial(activity: Activity, adUnitId: String) = showInterstitial(activity)

    @JvmStatic
    fun showPrimaryInterstitial(activity: Activity) = showInterstitial(activity)
}

/**
 * The interstitial's listener: kind 10 for the one loaded after the dashboard, other kinds for the
 * one loaded before it. Copied from the MAX branches of app/ads/interstitial/InterstitialAdListener.kt
 * (library code otherwise, which stays out of the build).
 */
private class InterstitialListener(val kind: Int) : MaxAdListener {

    // Kind 10 listens to the interstitial loaded after the dashboard, other kinds to the one loaded before it.
    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        when (kind) {
            10 -> {
                // The reload is launched, not awaited, so isLoaded is cleared without waiting for
                // it.
                InterstitialAdManager.scope.launch {
                    onInterstitialClosed()
                }
                InterstitialAdManager.isLoaded = false
            }
            else -> {
                Log.e("inter_app_lovin", "MAX Interstitial Display loadBeforeDashboard Failed: " + error.message)
                InterstitialAdManager.isLoaded = false
                InterstitialAdManager.isShowing = false
                AppUtils.logEvent("ads_show_failed")
                // With no callback registered, nothing is notified beyond the log and analytics
                // event.
                InterstitialHolder.callback?.onShowFailed()
            }
        }
    }

    override fun onAdDisplayed(ad: MaxAd) {
        when (kind) {
            10 -> {
                InterstitialAdManager.isShowing = true
                // Only kind 10 also marks the app-open side as covered by an interstitial.
                AppOpenAdManager.adShowing = true
                Log.d("inter_app_lovin", "onAdDisplayed: loadAfterDashBoard " + InterstitialAdManager.isShowing)
            }
            else -> {
                InterstitialAdManager.isShowing = true
                Log.d("inter_app_lovin", "MAX Interstitial loadBeforeDashboard Displayed")
            }
        }
    }

    override fun onAdHidden(ad: MaxAd) {
        when (kind) {
            10 -> {
                InterstitialAdManager.scope.launch {
                    onInterstitialHidden()
                }
                InterstitialAdManager.isLoaded = false
            }
            else -> {
                InterstitialAdManager.isShowing = false
                InterstitialAdManager.isLoaded = false
                Log.d("inter_app_lovin", "MAX Interstitial loadBeforeDashboard Dismissed")
                InterstitialHolder.callback?.onAdClosed()
            }
        }
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        when (kind) {
            10 -> {
                val message = "MAX Interstitial Failed to Load: " + error.message
                AppUtils.logEvent("ads_load_failed")
                Log.e("inter_app_lovin", message)
                InterstitialAdManager.isLoaded = false
            }
            else -> {
                Log.e("inter_app_lovin", "MAX Interstitial Failed loadBeforeDashboard  to Load: " + error.message)
                InterstitialAdManager.isLoaded = false
                AppUtils.logEvent("ads_load_failed")
            }
        }
    }

    override fun onAdLoaded(ad: MaxAd) {
        when (kind) {
            10 -> {
                AppUtils.logEvent("ads_loaded")
                InterstitialAdManager.isLoaded = true
                Log.e("inter_app_lovin", "MAX Interstitial Loaded: loadAfterDashBoard")
            }
            else -> {
                Log.e("inter_app_lovin", "MAX Interstitial Loaded loadBeforeDashboard")
                InterstitialAdManager.isLoaded = true
                AppUtils.logEvent("ads_loaded")
            }
        }
    }
}
