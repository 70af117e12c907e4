/*
 * Preloads native ads into a shared queue holding up to three and renders a given ad into a
 * container on demand. preload runs one load at a time; NativeAdPreloadListener appends each
 * result to adQueue and clears loading so the next preload can start. Each preload replaces loader
 * with a new MaxNativeAdLoader, and render and destroyAll act through whichever loader is current.
 * render does not remove the ad from adQueue.
 */
package app.ads2

import android.app.Activity
import android.widget.FrameLayout
import app.ads.DispatchListener
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.example.charginganimation.R

object NativeAdManager {

    @JvmField
    var loader: MaxNativeAdLoader? = null

    @JvmField
    var loading = false

    @JvmField
    val adQueue = ArrayDeque<MaxAd>()

    @JvmField
    val MAX_QUEUE_SIZE = 3

    // The download screen's name for adQueue.
    val nativeAds get() = adQueue



    fun createBinder(): MaxNativeAdViewBinder =

        MaxNativeAdViewBinder.Builder(R.layout.manual_native_app_lovin_view)

            .setTitleTextViewId(R.id.title_text_view)

            .setBodyTextViewId(R.id.body_text_view)

            .setAdvertiserTextViewId(R.id.advertiser_text_view)

            .setIconImageViewId(R.id.icon_image_view)

            .setMediaContentViewGroupId(R.id.media_view_container)

            .setOptionsContentViewGroupId(R.id.options_view)

            .setStarRatingContentViewGroupId(R.id.star_rating_view)

            .setCallToActionButtonId(R.id.cta_button)

            .build()



    fun preload(activity: Activity) {

        // With 3 ads queued or a load in flight, the call returns at once; with 2 queued, a load
        // starts and can bring the queue to 3.
        if (loading || adQueue.size >= MAX_QUEUE_SIZE) return

        loading = true

        val view = MaxNativeAdView(createBinder(), activity)

        loader = MaxNativeAdLoader("YOUR_NATIVE_AD_UNIT_ID", activity).also {

            // One listener logs both impression events (a second setRevenueListener would replace the first).
            it.setRevenueListener(DispatchListener(16, DispatchListener(15)))

            it.setNativeAdListener(NativeAdPreloadListener())

            it.loadAd(view)

        }

    }



    fun render(activity: Activity, container: FrameLayout, ad: MaxAd) {

        val view = MaxNativeAdView(createBinder(), activity)

        container.removeAllViews()

        container.addView(view)

        // With no loader set, the container is left holding an empty view.
        loader?.render(view, ad)

    }



    fun destroyAll() {

        // Runs before loader is set to null, because after that loader?.destroy(it) would do
        // nothing.
        adQueue.forEach { loader?.destroy(it) }

        adQueue.clear()

        loader?.destroy()
        loader = null

    }

}
