/*
 * Drives FirebaseMessageService as a started service, with a message built from intent extras,
 * then inspects the shadow NotificationManager. With the notification permission granted, one
 * notification lands on MyFirebaseChannel with the message's title and body. Without the
 * permission, none is posted.
 */
package com.example.charginganimation.fcm

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FirebaseMessageServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each read takes a fresh shadow of the current NotificationManager.
     */
    private val notifications get() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    private fun deliver(title: String, body: String) {
        val intent = Intent(app, FirebaseMessageService::class.java)
            .putExtra(RemoteMessage.TITLE, title).putExtra(RemoteMessage.BODY, body)
        // create then startCommand runs onCreate and onStartCommand with that intent; the flags
        // are 0 and the start id is 1.
        Robolectric.buildService(FirebaseMessageService::class.java, intent).create().startCommand(0, 1)
    }

    @Test
    fun messageBecomesANotificationOnItsChannel() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        deliver("Charged", "Your battery is full")
        // single() fails if the message produced no notification or more than one.
        val posted = notifications.allNotifications.single()
        assertEquals("MyFirebaseChannel", posted.channelId)
        assertTrue(notifications.notificationChannels.any { (it as android.app.NotificationChannel).id == "MyFirebaseChannel" })
        assertEquals("Charged", shadowOf(posted).contentTitle)
        assertEquals("Your battery is full", shadowOf(posted).contentText)
    }

    @Test
    fun nothingIsPostedWithoutTheNotificationPermission() {
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        deliver("Charged", "Your battery is full")
        assertTrue(notifications.allNotifications.isEmpty())
    }
}
