/*
 * Handles completion for NativeAdManager.preload by appending each loaded ad to the queue's end;
 * either outcome clears loading so another preload can start.
 */
package app.ads2

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdView

class NativeAdPreloadListener : MaxNativeAdListener() {

    override fun onNativeAdLoaded(nativeAdView: MaxNativeAdView?, nativeAd: MaxAd) {

        NativeAdManager.adQueue.addLast(nativeAd)

        NativeAdManager.loading = false

    }



    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {

        NativeAdManager.loading = false

    }

}
