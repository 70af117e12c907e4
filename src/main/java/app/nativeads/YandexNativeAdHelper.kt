/*
 * Loads Yandex native ads and renders a loaded NativeAd into a MaterialCardView. loadAd creates a
 * new NativeAdLoader for each call, keeps it in loaders and starts the request, passing the
 * caller's callback and tag inside an ArrayUtils object. renderInto later inflates the
 * yandexnative layout, binds the ad's asset views and shows the card only if binding succeeds. The
 * three LiveData events are shared, process-wide state, and this object never assigns them itself.
 */
package app.nativeads

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import androidx.lifecycle.MutableLiveData
import app.base.ArrayUtils
import com.example.charginganimation.R
import com.google.android.material.card.MaterialCardView
import com.yandex.mobile.ads.common.AdBindingResult
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.nativeads.MediaView
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdView
import com.yandex.mobile.ads.nativeads.NativeAdViewBinder

object YandexNativeAdHelper {

    /**
     * Grows by one on every loadAd call, and nothing here removes an entry, so each loader stays
     * reachable.
     */
    val loaders = ArrayList<NativeAdLoader>()

    /**
     * All three start at null, so a new observer first receives null.
     */
    val adLoadedEvent = MutableLiveData<Any?>(null)
    val adErrorEvent = MutableLiveData<Any?>(null)
    val adStateEvent = MutableLiveData<Any?>(null)

    // The language screen's name for adLoadedEvent.
    val nativeAd get() = adLoadedEvent

    /**
     * A repeated displayTag still gets a fresh loader. Nothing is returned; callback reaches the
     * request only inside the ArrayUtils argument.
     */
    fun loadAd(context: Context, displayTag: String, callback: (Any?) -> Unit) {
        val loader = NativeAdLoader(context)
        loaders.add(loader)
        loader.loadAd(AdRequest.Builder("R-M-XXXXXXX-X").build(), ArrayUtils(loader, callback, displayTag, 9))
    }

    // The onboarding and language screens' name for loadAd.
    fun load(context: Context, displayTag: String, callback: (Any?) -> Unit) = loadAd(context, displayTag, callback)

    /**
     * A null card is ignored. Old children are removed first, so a failed or throwing bind leaves
     * the card empty.
     */
    fun renderInto(card: MaterialCardView?, nativeAd: NativeAd) {
        if (card == null) return
        try {
            card.removeAllViews()

            // Inflate the custom layout defined in R.layout.yandexnative
            val inflater = LayoutInflater.from(card.context)
            // attachToRoot is false so the view joins the card only after a successful bind; a
            // root that isn't a NativeAdView throws here and is caught below.
            val adView = inflater.inflate(R.layout.yandexnative, card, false) as NativeAdView

            // Bind assets by finding inflated views
            val ageView = adView.findViewById<android.widget.TextView?>(R.id.native_age)
            val bodyView = adView.findViewById<android.widget.TextView?>(R.id.native_body)
            val ctaView = adView.findViewById<android.widget.TextView?>(R.id.native_call_to_action)
            val domainView = adView.findViewById<android.widget.TextView?>(R.id.native_domain)
            val faviconView = adView.findViewById<android.widget.ImageView?>(R.id.native_favicon)
            val feedbackView = adView.findViewById<android.widget.ImageView?>(R.id.native_feedback)
            val iconView = adView.findViewById<android.widget.ImageView?>(R.id.native_icon)
            val mediaView = adView.findViewById<MediaView?>(R.id.native_media)
            val sponsoredView = adView.findViewById<android.widget.TextView?>(R.id.native_sponsored)
            val titleView = adView.findViewById<android.widget.TextView?>(R.id.native_title)
            val warningView = adView.findViewById<android.widget.TextView?>(R.id.native_warning)

            // A view missing from the layout comes back null and is handed to the binder as null.
            val binder = NativeAdViewBinder.Builder(adView)
                .setAgeView(ageView)
                .setBodyView(bodyView)
                .setCallToActionView(ctaView)
                .setDomainView(domainView)
                .setFaviconView(faviconView)
                .setFeedbackView(feedbackView)
                .setIconView(iconView)
                .setMediaView(mediaView)
                .setSponsoredView(sponsoredView)
                .setTitleView(titleView)
                .setWarningView(warningView)
                .build()

            val res = nativeAd.bindNativeAd(binder)
            Log.d("YandexNative", "bindNativeAd result: $res")

            // Success shows the ad at full width with wrapped height; any other result sets GONE,
            // so the card takes no layout space.
            if (res is AdBindingResult.Success) {
                card.visibility = android.view.View.VISIBLE
                card.addView(
                    adView,
                    android.widget.FrameLayout.LayoutParams(
                        android.widget.FrameLayout.LayoutParams.MATCH_PARENT,
                        android.widget.FrameLayout.LayoutParams.WRAP_CONTENT
                    )
                )
            } else {
                card.visibility = android.view.View.GONE
            }
        } catch (e: Exception) {
            // Only the message is logged; the card stays cleared and keeps its previous
            // visibility.
            Log.e("YandexNative", "renderInto failed: ${e.message}")
        }
    }
}
