package com.example.charginganimation.ui.dailogScreen

import android.content.Context
import app.config.AppAdSettings
import app.prefs.PreferenceManager

// The GDPR dialog's record of the user's answer. Accept stores "user_consent", which the splash
// reads; the click flags say when Accept came (before or after the app-open ad had loaded).
object AppOpenFeature {
    fun setArgPref(appOpen: Boolean, context: Context) = PreferenceManager(context).putBoolean("user_consent", appOpen)

    fun isAppOpenFeatureEnable() = AppAdSettings.splashAppOpenEnabled
}

object StartLoader {
    var gdprClicked = false

    fun setGdprClick(clicked: Boolean) { gdprClicked = clicked }
}

object GDPRConfig {
    var gdprClicked = false
    var gdprShown = false
    var requested = false

    fun setIsGDPRClicked(clicked: Boolean) { gdprClicked = clicked }

    fun setIsGPDRI(shown: Boolean) { gdprShown = shown }

    fun setIsRequest(request: Boolean) { requested = request }
}
