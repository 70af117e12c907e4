package adloading

import ads.AdHelper
import com.yandex.mobile.ads.appopenad.AppOpenAd
import com.yandex.mobile.ads.appopenad.AppOpenAdLoadListener
import com.yandex.mobile.ads.common.AdRequestError

// The splash's Yandex app-open ad loading (kind 15): a loaded ad is kept in AdHelper.appOpenAd
// for onLoaded to show; a failure runs onFailed.
class AppOpenLoadListener(
    private val kind: Int,
    private val onLoaded: () -> Unit,
    private val onFailed: () -> Unit
) : AppOpenAdLoadListener {
    override fun onAdLoaded(appOpenAd: AppOpenAd) {
        AdHelper.appOpenAd = appOpenAd
        onLoaded()
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        onFailed()
    }
}
