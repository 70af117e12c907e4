// Stand-in for Google Mobile Ads' app-open ad (com.google.android.gms.ads.appopen), in the load form
// with an orientation that the app calls: it loads at once and reports loaded on the main looper;
// showing it reports shown then dismissed.
package com.google.android.gms.ads.appopen

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.onMainLooper

class AppOpenAd private constructor(val adUnitId: String) : FullScreenAd() {
    abstract class AppOpenAdLoadCallback {
        open fun onAdLoaded(ad: AppOpenAd) {}
        open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
    }

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, orientation: Int, callback: AppOpenAdLoadCallback) {
            onMainLooper { callback.onAdLoaded(AppOpenAd(adUnitId)) }
        }
    }
}
