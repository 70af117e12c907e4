/*
 * Shows a Yandex sticky banner inside a caller's LinearLayout through one shared manager. Callers
 * get the manager from getInstance and call showYandexBannerAd with a Context and the target
 * layout. That method builds the banner, starts the load with the unit id from AdIds, attaches a
 * listener whose callbacks only write debug logs, and appends the view to the layout.
 */
package com.example.charginganimation.new_google_ads_implementation.yandexads

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.widget.LinearLayout
import com.example.charginganimation.new_google_ads_implementation.AdIds
import com.yandex.mobile.ads.banner.AdSize
import com.yandex.mobile.ads.banner.BannerAdEventListener
import com.yandex.mobile.ads.banner.BannerAdView
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.ImpressionData

class YandexAdsManager {

    var isYandexInitializer: Boolean = false
    private val TAG: String = "YandexAdsManager"
    /**
     * Tag for every log line the banner code writes; it starts as TAG and, being a public var, can
     * be changed before a banner is shown.
     */
    var logTagBannerYandex: String = TAG

    companion object {
        private var mYandexInstance: YandexAdsManager? = null
        /**
         * Creates the instance on the first call and returns that same object on every later call.
         */
        fun getInstance(): YandexAdsManager {
            if (mYandexInstance == null) {
                mYandexInstance = YandexAdsManager()
            }
            return mYandexInstance!!
        }
    }




    fun showYandexBannerAd(context: Context, bannerLayout: LinearLayout) {
        // Creating  a banner view
        bannerLayout.gravity = Gravity.CENTER
        // Each call builds a new BannerAdView and appends it, so two calls on one layout leave two
        // banners; earlier views are never removed here.
        val yandexBanner = BannerAdView(context)

        // Sticky size with 320 as the width; the SDK works out the height from the context.
        yandexBanner.setAdSize(AdSize.stickySize(context, 320))
        yandexBanner.setAdUnitId(AdIds.yandexBannerId)
        val adRequest: AdRequest = AdRequest.Builder().build()
        yandexBanner.loadAd(adRequest)
        Log.d(logTagBannerYandex, "onAdBannerYandexLoad:")
        yandexBanner.setBannerAdEventListener(object : BannerAdEventListener {
            override fun onAdLoaded() {
                Log.d(logTagBannerYandex, "onAdLoaded:")
            }

            override fun onAdFailedToLoad(error: AdRequestError) {
                Log.d(logTagBannerYandex, "onAdFailedToLoad:")
            }

            override fun onAdClicked() {
                Log.d(logTagBannerYandex, "onAdClicked:")
            }

            override fun onLeftApplication() {
                Log.d(logTagBannerYandex, "onLeftApplication:")
            }

            override fun onReturnedToApplication() {
                Log.d(logTagBannerYandex, "onReturnedToApplication:")
            }

            override fun onImpression(p0: ImpressionData?) {
                Log.d(logTagBannerYandex, "onImpression:")
            }
        })

        // adding the BannerView to the LinearLayout
        bannerLayout.addView(yandexBanner)
    }
}
