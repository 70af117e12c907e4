/*
 * Logs a Firebase Analytics event called name, with eventType stored in the bundle under that same
 * key.
 */
package com.example.charginganimation.utilities

import android.os.Bundle

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

fun analyticsEvent(name: String, eventType: String) {
    val firebaseAnalytics = Firebase.analytics
    val bundle = Bundle()
    bundle.putString(name, eventType)
    firebaseAnalytics.logEvent(name, bundle)
}
