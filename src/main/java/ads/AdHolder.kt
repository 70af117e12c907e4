package ads

import android.content.Context
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import app.ads.DispatchListener
import app.ads2.BannerAdListener
import com.applovin.mediation.ads.MaxAdView
import com.applovin.sdk.AppLovinSdkUtils

/**
 * The app's MAX banner, one shared instance: active means banner ads are on (the splash sets it);
 * payload holds the banner on screen. The library roles this class once had (flag sets, battery
 * state, text direction, a JSON writer, a release handler) were not used by the app and are gone.
 */
class AdHolder {
    @JvmField
    var type: Int
    @JvmField
    var payload: Any? = null
    @JvmField
    var active: Boolean = false

    /**
     * The active argument is ignored here; active stays false.
     */
    constructor(type: Int = 4, active: Boolean = false) {
        this.type = type
    }

    val isActive: Boolean
        get() = active


    fun destroyAd() {
        val adView = payload as MaxAdView?
        if (adView != null) {
            // Set before stopAutoRefresh so the pause can take effect at once.
            adView.setExtraParameter("allow_pause_auto_refresh_immediately", "true")
            adView.stopAutoRefresh()
            adView.setListener(null)
            adView.destroy()
        }
        // Cleared even when no view was held, so later calls see null.
        payload = null

    }


    fun loadBanner(context: Context, binding: FrameLayout, onAdLoaded: () -> Unit, onAdFailToLoaded: () -> Unit, isPremiumLive: Boolean) {
        if (isPremiumLive == true) {
            Log.d("MAX_BANNER", "Premium user First")
            // Premium users get no new view; any held ad is torn down and the layout hidden.
            destroyAd()
            binding.visibility = View.GONE
            return
        }

        // Emptied first so the layout holds only the new banner.
        binding.removeAllViews()
        payload = MaxAdView("YOUR_AD_UNIT_ID", context)

        // 90 dp on tablets, else 50 dp; at density 2.0, 50 dp is 100 px.
        val heightDp = if (AppLovinSdkUtils.isTablet(context)) 90 else 50
        val heightPx = AppLovinSdkUtils.dpToPx(context, heightDp)


        val adView = payload as MaxAdView?

        adView?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            heightPx
        )

        // One listener logs both impression events (a second setRevenueListener would replace the
        // first); 28 logs "ad_impression" as MultiTypeAdapter(0) did.
        adView?.setRevenueListener(DispatchListener(28, DispatchListener(29)))

        adView?.setListener(BannerAdListener(onAdLoaded, onAdFailToLoaded, this))
        binding.addView(adView)

        adView?.loadAd()


    }

    fun loadSecondBanner(context: Context, secondBannerLayout: FrameLayout, firstCallback: () -> Unit, secondCallback: () -> Unit, isPremium: Boolean) {
        if (isPremium ==true){
            Log.d("MAX_BANNER", "Premium user second")
            destroyAd()
            secondBannerLayout.visibility = View.GONE
            return
        }

        secondBannerLayout.removeAllViews()
        payload = MaxAdView("YOUR_AD_UNIT_ID", context)

        val heightDp = if (AppLovinSdkUtils.isTablet(context)) 90 else 50
        val heightPx = AppLovinSdkUtils.dpToPx(context, heightDp)

        val adView = payload as MaxAdView?

        adView?.setRevenueListener(DispatchListener(28, DispatchListener(27)))

        adView?.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            heightPx
        )

        // This holder goes in a different argument position than in loadBanner; keep each order as
        // is.
        adView?.setListener(BannerAdListener(firstCallback, this, secondCallback))
        secondBannerLayout.addView(adView)

        adView?.loadAd()
    }

    fun onPause() {

    }

    fun onDestroy() {

    }

    companion object {
        @JvmField
        var instance : AdHolder?= null

    }
}
