package callbacks

import android.content.Context
import app.nativeads.AdManager
import app.prefs.PreferenceManager
import com.yandex.mobile.ads.common.InitializationListener
import yandex.YandexInterstitial

// Yandex Mobile Ads has initialised (kind 2, the splash in Russia): Yandex's ads are on from now,
// and a user who isn't subscribed gets an interstitial loaded for the screens' buttons.
class YandexInitListener(
    private val kind: Int,
    private val context: Context,
    private val prefManager: PreferenceManager
) : InitializationListener {
    override fun onInitializationCompleted() {
        if (AdManager.instance == null) AdManager.instance = AdManager()
        AdManager.instance?.ready = true
        if (!prefManager.isPremium()) YandexInterstitial.load(context)
    }
}
