// Stand-in for Firebase's FirebaseApp (com.google.firebase): there are no Google services here, so
// the one app of the process hands out the stand-in components (Remote Config).
package com.google.firebase

import android.content.Context
import com.google.firebase.remoteconfig.RemoteConfigComponent

class FirebaseApp private constructor() {
    private val components = mapOf<Class<*>, Any>(RemoteConfigComponent::class.java to RemoteConfigComponent())

    fun <T> get(type: Class<T>): T = type.cast(components[type])!!

    companion object {
        private val app = FirebaseApp()

        @JvmStatic
        fun initializeApp(context: Context): FirebaseApp? = app
    }
}
