// Stand-in for Google Mobile Ads' initialisation types (com.google.android.gms.ads.initialization).
package com.google.android.gms.ads.initialization

/** The SDK's state once initialised; the stand-in has no mediation adapters to report. */
class InitializationStatus internal constructor()

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}
