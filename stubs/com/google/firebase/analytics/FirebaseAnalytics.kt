// Stand-in for Firebase Analytics (com.google.firebase.analytics.FirebaseAnalytics): events are
// written to the log (tag FirebaseAnalytics), nothing is sent.
package com.google.firebase.analytics

import android.os.Bundle
import android.util.Log

class FirebaseAnalytics internal constructor() {
    fun logEvent(name: String, params: Bundle?) {
        Log.i("FirebaseAnalytics", "$name $params")
    }
}
