/*
 * Builds an ongoing notification that opens MainActivity when tapped. On Android O and later it
 * first registers a notification channel and builds against that channel's id. Older versions get
 * a minimum-priority notification instead. setNotification returns the built notification without
 * posting it, leaving display to the caller.
 */
package com.example.charginganimation.utilities

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.example.charginganimation.R
import com.example.charginganimation.ui.activities.MainActivity

class Notification {
    /**
     * This is created on the first call and reused by later calls on the same instance.
     */
    private var notificationPendingIntent: PendingIntent? = null
    fun setNotification(
        context: Context,
        title: String,
        text: String,
        icon: Int
    ): android.app.Notification {
        val notification: android.app.Notification
        if (notificationPendingIntent == null) {
            val notificationIntentActivity =
                Intent(context, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity to the front instead of
            // stacking a new copy, and closes any activities above it.
            notificationIntentActivity.flags =
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // The request code 0 is fixed and FLAG_IMMUTABLE is set, which Android 12 and later
            // requires for a PendingIntent.
            notificationPendingIntent =
                PendingIntent.getActivity(
                    context,
                    0,
                    notificationIntentActivity,
                    PendingIntent.FLAG_IMMUTABLE
                )
        }
        val mNotificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val mBuilder: NotificationCompat.Builder
        // Channels exist only from API 26, so the notification's importance comes from the channel
        // there and from setPriority below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            val mNotificationChannel = NotificationChannel(
                context.getString(R.string.com_example_charginganimation),
                context.getString(R.string.permanent_notification),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            mNotificationChannel.description =
                context.getString(R.string.i_would_like_to_receive_charging_animation_alerts_for)

            mBuilder = NotificationCompat.Builder(
                context,
                context.getString(R.string.com_example_charginganimation)
            )

            // Registering a channel with an id that already exists does not create a duplicate, so
            // calling this on every build is harmless. The channel must exist before a
            // notification using its id is posted.
            mNotificationManager.createNotificationChannel(mNotificationChannel)
            // Ongoing with auto-cancel off means the user cannot swipe the notification away and
            // tapping it does not dismiss it.
            notification = mBuilder
                .setSmallIcon(icon)
                .setColor(ContextCompat.getColor(context, R.color.transparent))
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(notificationPendingIntent)
                .setAutoCancel(false)
                .setOngoing(true)
                .build()
        } else {
            // Before API 26 the channel id passed to the builder is ignored.
            mBuilder = NotificationCompat.Builder(
                context, context.getString(R.string.channel)
            )
            notification = mBuilder
                .setSmallIcon(icon)
                .setContentTitle(title)
                .setContentText(text)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentIntent(notificationPendingIntent)
                .build()
        }
        return notification
    }
}
