// Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase.messaging): a push
// message made from a Bundle of strings; TITLE and BODY make its notification, the other keys its
// data.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(private val bundle: Bundle) {
    val data: Map<String, String>
        get() = bundle.keySet().filter { it != TITLE && it != BODY }.associateWith { bundle.getString(it).orEmpty() }

    val notification: Notification?
        get() = if (bundle.containsKey(TITLE) || bundle.containsKey(BODY)) {
            Notification(bundle.getString(TITLE), bundle.getString(BODY))
        } else {
            null
        }

    class Notification(val title: String?, val body: String?)

    companion object {
        const val TITLE = "notification.title"
        const val BODY = "notification.body"
    }
}
