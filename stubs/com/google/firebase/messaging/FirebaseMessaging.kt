// Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase.messaging): there are
// no Google Play services here, so asking for the registration token fails, on the main looper.
package com.google.firebase.messaging

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import java.io.IOException

class FirebaseMessaging private constructor() {
    val token: Task<String>
        get() {
            val source = TaskCompletionSource<String>()
            Handler(Looper.getMainLooper()).post {
                source.setException(IOException("no Google Play services: no messaging token"))
            }
            return source.task
        }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
