/*
 * Foreground service that runs BatteryAlarmLoop in an IO coroutine scope started in onCreate and
 * cancelled in onDestroy. The ringtone lives in the companion so code outside the instance can set
 * it and the service can stop it. Each onStartCommand reposts the foreground notification, and a
 * STOP_TONE action stops both the tone and the service.
 */
package com.example.charginganimation.ui.alarmScreen

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.media.Ringtone
import android.os.IBinder
import com.example.charginganimation.R
import helper.DataSourceFactory
import app.alarm.BatteryAlarmLoop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BatteryAlarmService : Service() {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope; cancelling the scope in
     * onDestroy ends the loop.
     */
    private val serviceScope = CoroutineScope(
        Dispatchers.IO + SupervisorJob()
    )

    private val notificationHelper = DataSourceFactory()

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onCreate() {
        super.onCreate()
        serviceScope.launch {
            BatteryAlarmLoop(this@BatteryAlarmService).run(this)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        serviceScope.cancel()
        // The tone is stopped before the reference is cleared, since the reference is shared
        // through the companion.
        ringtone?.takeIf { it.isPlaying }?.stop()
        ringtone = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val notification = notificationHelper.createNotification(
            this,
            getString(R.string.Alarm_Service),
            getString(R.string.Alarm_Service_is_running),
            R.drawable.alarm_screen_icon
        )

        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // Creating a channel whose id already exists does not add a second one, so this can repeat
        // on each start.
        manager.createNotificationChannel(
            NotificationChannel(
                "battery_alarm_channel",
                "Battery Alarm Service",
                NotificationManager.IMPORTANCE_LOW
            )
        )

        try {
            startForeground(1999, notification)
        } catch (_: Exception) {
            stopSelf()
        }

        // Any other action, including a null intent after a sticky restart, only keeps the service
        // in the foreground.
        when (intent?.action) {
            "STOP_TONE" -> {
                ringtone?.takeIf { it.isPlaying }?.stop()
                stopSelf()
            }
        }

        return START_STICKY
    }

    companion object {
        @JvmField
        var ringtone: Ringtone? = null
    }
}
