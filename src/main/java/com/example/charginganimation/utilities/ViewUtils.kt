package com.example.charginganimation.utilities

import android.app.Activity
import android.util.DisplayMetrics

import com.google.android.gms.ads.AdSize

object ViewUtils {
    @JvmStatic
    fun getAdSize(context: Activity): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = context.windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val widthPixels = outMetrics.widthPixels.toFloat()
        val density = outMetrics.density
        // Converts to dp, which the adaptive banner expects. For example, 1080 px at density 2.75
        // gives 392.
        val adWidth = (widthPixels / density).toInt()

        // Return the adaptive banner for the given ad width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, adWidth)
    }
}
