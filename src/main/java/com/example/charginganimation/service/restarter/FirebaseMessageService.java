/*
 * Turns each incoming Firebase Cloud Messaging message that carries a notification payload into a
 * local notification on the MyFirebaseChannel channel, using the payload's title and body. Every
 * message is logged first, and messages without that payload stop there with nothing posted.
 */
package com.example.charginganimation.service.restarter;

import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.battery.charging.animation.screen.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class FirebaseMessageService extends FirebaseMessagingService {

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {

        Log.e("TESTTAG","NOTIFICATION RECIEVED");

        RemoteMessage.Notification notification = remoteMessage.getNotification();
        // Data-only messages carry no notification payload
        if (notification == null) {
            return;
        }
        // Either field can be null when the sender omitted it, and it is passed to the builder
        // unchanged.
        String notificationTitle = notification.getTitle();
        String notificationContent = notification.getBody();
            // Auto-cancel dismisses the notification once the user taps it.
            NotificationCompat.Builder notificationBuilder
                    = new NotificationCompat.Builder(this, "MyFirebaseChannel")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setContentTitle(notificationTitle)
                    .setContentText(notificationContent)
                    .setAutoCancel(true);

            NotificationManagerCompat notificationManagerCompat
                    = NotificationManagerCompat.from(FirebaseMessageService.this);
            // Every post uses id 101 with no tag, so each new message replaces the one already
            // shown instead of stacking.
            notificationManagerCompat.notify(101, notificationBuilder.build());

    }
}
