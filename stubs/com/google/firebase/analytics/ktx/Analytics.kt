// Stand-in for Firebase Analytics' Kotlin extension Firebase.analytics
// (com.google.firebase.analytics.ktx): the process's one FirebaseAnalytics stand-in.
package com.google.firebase.analytics.ktx

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase

private val instance = FirebaseAnalytics()

val Firebase.analytics: FirebaseAnalytics
    get() = instance
