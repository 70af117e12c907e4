package app.ads2

import kotlinx.coroutines.launch

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.util.Log

import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxAdListener
import com.applovin.mediation.MaxError

import app.util.AppUtils

/**
 * kind only affects K(). The ad callbacks behave the same for every kind.
 */
class InterstitialAdListener(private val context: Context, private val kind: Int) : MaxAdListener,
    m3.t_2, m3.f_2<Drawable> {

    override fun a(): Class<Drawable> {
        return Drawable::class.java
    }

    // Drawables hold nothing that needs closing.
    override fun c(data: Drawable?) {
    }

    override fun onAdLoaded(ad: MaxAd) {
        AppUtils.logEvent("ads_loaded")
        // Only a successful load sets this. A failed load clears it.
        AdState.isLoaded = true
        Log.e("MAX_BackPress", "MAX Interstitial Loaded")
    }

    override fun onAdLoadFailed(adUnitId: String, error: MaxError) {
        AppUtils.logEvent("ads_load_failed")
        AdState.isLoaded = false
        Log.e("MAX_BackPress", "MAX Load Failed: " + error.message)
    }

    override fun onAdDisplayed(ad: MaxAd) {
        // Both flags stay set until the hide or display-failure coroutine clears them.
        AdShowState.isAdShowing = true
        FlagState.isShowing = true
    }

    override fun onAdClicked(ad: MaxAd) {}

    override fun onAdHidden(ad: MaxAd) {
        Log.e("MAX_BackPress", "MAX Interstitial Dismissed")
        // Launched in AdState.scope so the 100 ms delay never blocks the ad callback.
        AdState.scope.launch {
            reloadAdCoroutine(context)

        }
    }

    override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
        Log.e("MAX_BackPress", "MAX Show Failed: " + error.message)
        AdState.scope.launch {
            showAdFailedCoroutine()
        }

    }

    override fun K(factory: m3.y_2): m3.s_2 {
        // Kind 1 uses this object for drawable loading. Kind 2 delegates through the factory's Int
        // to AssetFileDescriptor entry. Other kinds use m3.o_2.
        if (kind ==1){
            return m3.b_2(context, this)
        }else if((kind ==2)){

            return m3.b_2(context, factory.b(Int::class.javaObjectType, AssetFileDescriptor::class.java))
        }
        return m3.o_2(context, 1)
    }
    override fun b(resources: Resources, resourceId: Int, theme: Resources.Theme?): Drawable {
        // theme may be null.
        return ra.d_2.C(context, context, resourceId, theme)
    }
}
