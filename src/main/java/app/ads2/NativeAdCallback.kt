/*
 * Receives AppLovin native ad events for a NativeAdHolder and places the loaded ad into the given
 * FrameLayout. On load it stores the MaxAd in the holder, so a later release() can destroy it. It
 * then replaces the container's children with the view from the SDK, or with the prebuilt adView,
 * and calls onShown. On failure it passes the error message, or "Unknown error", to onFailed. Both
 * kind branches run the same steps in every callback.
 */
package app.ads2

import android.util.Log
import android.widget.FrameLayout
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView

// kind 0 serves a NativeAdHolder's loadInto, any other value the dashboard's own NativeAdHolder
class NativeAdCallback(

    val owner: Any,

    val container: FrameLayout,

    val adView: MaxNativeAdView,

    val onShown: () -> Unit,

    val onFailed: (String) -> Unit,

    val kind: Int

) : MaxNativeAdListener() {

    // The dashboard's form (its holder, container, view and callbacks): kind 1.
    constructor(owner: Any, container: FrameLayout, adView: MaxNativeAdView, onShown: () -> Unit, onFailed: (String) -> Unit) :
        this(owner, container, adView, onShown, onFailed, 1)



    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, ad: MaxAd) {

        when (kind) {

            0 -> {

                (owner as NativeAdHolder).ad = ad

                container.removeAllViews()

                // Falls back to the view passed at construction when the SDK hands back null.
                container.addView(nativeAdView ?: adView)

                Log.d("AppLovinNative", "Native ad loaded & shown")

                onShown()

            }

            else -> {

                (owner as NativeAdHolder).ad = ad

                container.removeAllViews()

                container.addView(nativeAdView ?: adView)

                Log.d("AppLovinNative", "Native ad loaded & shown")

                onShown()

            }

        }

    }



    override fun onNativeAdLoadFailed(unitId: String, error: MaxError) {

        when (kind) {

            0 -> {

                Log.e("AppLovinNative", "Native ad failed: ${error.message}")

                onFailed(error.message ?: "Unknown error")

            }

            else -> {

                Log.e("AppLovinNative", "Native ad failed: ${error.message}")

                onFailed(error.message ?: "Unknown error")

            }

        }

    }



    override fun onNativeAdClicked(ad: MaxAd) {

        when (kind) {

            0 -> { /* no-op */ }

            else -> { /* no-op */ }

        }

    }

}
