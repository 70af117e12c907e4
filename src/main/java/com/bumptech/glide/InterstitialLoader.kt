package com.bumptech.glide

import android.content.Context
import app.ads2.AdState
import app.ads2.InterstitialAdListener
import com.applovin.mediation.ads.MaxInterstitialAd

/**
 * Not Glide: the app's interstitial loader.
 */
object InterstitialLoader {
    // Loads the interstitial that back presses show (AdState.interstitial); its listener reloads it
    // after it closes.
    @JvmStatic
    fun load(context: Context) {
        val ad = MaxInterstitialAd("YOUR_MAX_INTERSTITIAL_AD_UNIT_ID", context)
        ad.setListener(InterstitialAdListener(context, 0))
        AdState.interstitial = ad
        ad.loadAd()
    }
}
