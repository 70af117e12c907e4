/*
 * Shows each incoming push message as a local notification and logs refreshed registration tokens.
 * onMessageReceived registers the channel on Android 8 and later, builds an auto-cancelling
 * notification from the message's title and body, and posts it only when the notification
 * permission allows.
 */
package com.example.charginganimation.fcm

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import android.app.NotificationChannel
import android.app.NotificationManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.example.charginganimation.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

class FirebaseMessageService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Both are null for data-only messages, which gives a notification with no title or text.
        val title = remoteMessage.notification?.title
        val body = remoteMessage.notification?.body

        val manager = NotificationManagerCompat.from(this)
        // On Android 8 and later nothing shows until the channel is registered.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(
                NotificationChannel("MyFirebaseChannel", "MyFirebaseChannel", NotificationManager.IMPORTANCE_DEFAULT))
        }
        val notification = NotificationCompat.Builder(this, "MyFirebaseChannel")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .build()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                // The fixed id 101 means each new message replaces the previous one instead of
                // stacking.
                manager.notify(101, notification)
            }
        } else {
            manager.notify(101, notification)
        }
    }

    override fun onNewToken(token: String) {
        // The token is only written to the debug log here.
        Log.d("TAG", "onNewToken: $token")
    }
}
