package app.ads2

import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.applovin.mediation.MaxAd
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder
import com.example.charginganimation.R

/**
 * Holds one loader and its latest ad; each loadInto replaces both.
 */
class NativeAdHolder {

    var loader: MaxNativeAdLoader? = null

    var ad: MaxAd? = null

    // The dashboard's names for loader and ad.
    var nativeAdLoader: MaxNativeAdLoader?
        get() = loader
        set(value) {
            loader = value
        }
    var nativeAd: MaxAd?
        get() = ad
        set(value) {
            ad = value
        }

    // The personalisation screen's name for loadInto.
    fun loadNativeAd(activity: FragmentActivity, unitId: String, container: FrameLayout, onShown: () -> Unit, onFailed: (String) -> Unit) =
        loadInto(activity, unitId, container, onShown, onFailed)



    /**
     * The ad is destroyed through the loader that loaded it before both references are dropped;
     * with no ad yet nothing is destroyed.
     */
    fun release() {

        ad?.let { loader?.destroy(it) }

        ad = null

        loader?.destroy()

        loader = null

    }



    fun loadInto(

        activity: FragmentActivity,

        unitId: String,

        container: FrameLayout,

        onShown: () -> Unit,

        onFailed: (String) -> Unit

    ) {

        release()



        val binder = MaxNativeAdViewBinder.Builder(R.layout.manual_native_app_lovin_view)

            .setTitleTextViewId(R.id.title_text_view)

            .setBodyTextViewId(R.id.body_text_view)

            .setAdvertiserTextViewId(R.id.advertiser_text_view)

            .setIconImageViewId(R.id.icon_image_view)

            .setMediaContentViewGroupId(R.id.media_view_container)

            .setOptionsContentViewGroupId(R.id.options_view)

            .setStarRatingContentViewGroupId(R.id.star_rating_view)

            .setCallToActionButtonId(R.id.cta_button)

            .build()



        // Fallback view, used when the loaded callback supplies no view of its own.
        val adView = MaxNativeAdView(binder, activity)

        loader = MaxNativeAdLoader(unitId, activity)

        // One listener logs both impression events (a second setRevenueListener would replace the first).
        loader?.setRevenueListener(app.ads.DispatchListener(14, app.ads.DispatchListener(13)))

        // Kind 0 makes the callback cast owner to NativeAdHolder, so this instance must be passed.
        loader?.setNativeAdListener(NativeAdCallback(this, container, adView, onShown, onFailed, 0))

        loader?.loadAd(adView)

    }

}
