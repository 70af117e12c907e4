package app.base

import android.util.Log
import app.nativeads.YandexNativeAdHelper
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoader
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener

/**
 * What YandexNativeAdHelper.loadAd hears back for one request (kind 9): the ad goes to
 * adLoadedEvent, a failure to adErrorEvent and to callback; either way the loader is let go and
 * adStateEvent names the screen (displayTag) whose request ended.
 */
class ArrayUtils(
    private val loader: NativeAdLoader,
    private val callback: (Any?) -> Unit,
    private val displayTag: String,
    private val kind: Int
) : NativeAdLoadListener {

    override fun onAdLoaded(nativeAd: NativeAd) {
        YandexNativeAdHelper.loaders.remove(loader)
        YandexNativeAdHelper.adLoadedEvent.value = nativeAd
        YandexNativeAdHelper.adStateEvent.value = displayTag
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        Log.e("YandexNative", "$displayTag: ${error.description}")
        YandexNativeAdHelper.loaders.remove(loader)
        YandexNativeAdHelper.adErrorEvent.value = error
        YandexNativeAdHelper.adStateEvent.value = displayTag
        callback(error)
    }
}
