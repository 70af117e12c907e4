package com.example.charginganimation.fcm

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import com.example.charginganimation.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import w.Y_2

class FirebaseMessageService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Data-only messages carry no notification payload, so title and body can both be null
        // here.
        val title = remoteMessage.notification?.title
        val body = remoteMessage.notification?.body

        val manager = Y_2(this)
        val notification = NotificationCompat.Builder(this, "MyFirebaseChannel")
            .setSmallIcon(R.mipmap.ic_launcher)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .build()
        // From Android 13 on, posting needs the POST_NOTIFICATIONS runtime permission. Without it
        // the message is dropped silently. Older versions post without a check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED) {
                manager.c(notification)
            }
        } else {
            manager.c(notification)
        }
    }

    override fun onNewToken(token: String) {
        Log.d("TAG", "onNewToken: $token")
    }
}
