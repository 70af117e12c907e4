/*
 * Turns an incoming push message into a single system notification and logs refreshed tokens.
 * onMessageReceived takes the message's notification content, building it from the data bundle
 * when the message carries none, and stops if there is still none. It then builds an
 * auto-cancelling notification on channel MyFirebaseChannel from the title and body. It either
 * posts that notification directly under id 101 or, when its extras ask for the side channel,
 * queues it on a shared dispatcher and cancels the direct id 101 entry.
 */
package com.example.charginganimation.service.fcm;

import notifications.NotificationBuilder;
import notifications.NotificationManagerWrapper;
import notifications.NotifyRequest;
import notifications.SideChannelDispatcher;

import messagecontent.NotificationContent;

import messageparams.MessageParams;

import pushmessage.PushMessage;

import android.app.Notification;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.example.charginganimation.R;
import com.google.firebase.messaging.FirebaseMessagingService;

public class FirebaseMessageService extends FirebaseMessagingService {
    @Override
    public final void onMessageReceived(PushMessage remoteMessage) {
        Log.e("TESTTAG", "NOTIFICATION RECIEVED");

        // build the notification content lazily from the message data
        if (remoteMessage.notification == null) {
            Bundle data = remoteMessage.data;
            // Only data that MessageParams.isNotification accepts yields content; anything else
            // leaves notification null, and the method ends at the null check below.
            if (MessageParams.isNotification(data)) {
                remoteMessage.notification = new NotificationContent(new MessageParams(data));
            }
        }
        NotificationContent content = remoteMessage.notification;
        if (content == null) {
            return;
        }
        String title = content.title;
        if (remoteMessage.notification == null) {
            Bundle data = remoteMessage.data;
            if (MessageParams.isNotification(data)) {
                remoteMessage.notification = new NotificationContent(new MessageParams(data));
            }
        }
        // This is the same non-null object as content, so reading body cannot throw.
        String body = remoteMessage.notification.body;
        NotificationBuilder builder = new NotificationBuilder(this, "MyFirebaseChannel");
        builder.notification.icon = R.mipmap.ic_launcher;

        // Title and body both pass through limitLength before they reach the builder.
        builder.contentTitle = NotificationBuilder.limitLength(title);
        builder.contentText = NotificationBuilder.limitLength(body);
        // 16 = Notification.FLAG_AUTO_CANCEL
        builder.setFlag(16, true);
        NotificationManagerWrapper manager = new NotificationManagerWrapper(this);
        Notification notification = builder.build();
        Bundle extras = NotificationCompat.getExtras(notification);
        // Missing extras count as no side channel. A direct post uses tag null and id 101, so each
        // new message replaces the previous one on screen.
        if (extras == null || !extras.getBoolean("android.support.useSideChannel")) {
            manager.notificationManager.notify(null, 101, notification);
        }
        else {
            NotifyRequest task = new NotifyRequest(getPackageName(), notification);
            // The lock keeps concurrent messages from each creating their own static dispatcher,
            // so they all queue on one instance.
            synchronized (NotificationManagerWrapper.sideChannelLock) {
                if (NotificationManagerWrapper.sideChannelDispatcher == null)
                    NotificationManagerWrapper.sideChannelDispatcher = new SideChannelDispatcher(this.getApplicationContext());
                SideChannelDispatcher dispatcher = NotificationManagerWrapper.sideChannelDispatcher;
                // Message code 0 carries the request to the dispatcher's handler.
                dispatcher.handler.obtainMessage(0, task).sendToTarget();
            }
            // Removes any directly posted copy with tag null and id 101.
            manager.notificationManager.cancel(null, 101);
        }
    }

    @Override
    public final void onNewToken(String token) {
        // The token is only logged here; nothing stores or sends it.
        Log.d("firebaseToken", "onNewToken: " + token);
    }
}
