package helper

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.example.charginganimation.MainActivity
import com.example.charginganimation.R

/**
 * Builds the ongoing notification of the app's foreground services (BatteryAlarmService,
 * ChargingService); a tap opens MainActivity. The body of the older
 * utilities.Notification.setNotification, on the app's own notification channel.
 */
class DataSourceFactory {
    private var notificationPendingIntent: PendingIntent? = null

    fun createNotification(context: Context, title: String, text: String, icon: Int): Notification {
        // Built only on the first call for this instance and reused after that.
        if (notificationPendingIntent == null) {
            val intent = Intent(context, MainActivity::class.java)
            // CLEAR_TOP with SINGLE_TOP brings an existing MainActivity forward instead of
            // stacking a new copy.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            notificationPendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE)
        }
        // Channels exist only from API 26; below that the builder's channel id is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(context.packageName, context.getString(R.string.notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = context.getString(R.string.notification_channel_description)
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        // Ongoing plus no auto-cancel means neither swiping nor tapping removes it.
        return NotificationCompat.Builder(context, context.packageName)
            .setSmallIcon(icon)
            .setContentTitle(title)
            .setContentText(text)
            .setContentIntent(notificationPendingIntent)
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setAutoCancel(false)
            .setOngoing(true)
            .build()
    }
}
