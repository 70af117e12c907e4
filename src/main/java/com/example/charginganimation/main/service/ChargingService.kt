/*
 * Foreground service that keeps a PowerStateReceiver registered for power connect and disconnect
 * broadcasts while it runs. onCreate registers a low-importance channel, goes foreground with a
 * notification from DataSourceFactory, then registers the receiver, and onDestroy unregisters it.
 */
package com.example.charginganimation.main.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import com.example.charginganimation.R
import helper.DataSourceFactory
import receiver.PowerStateReceiver

class ChargingService : Service() {
    private var powerReceiver: PowerStateReceiver? = null

    private val notificationHelper = DataSourceFactory()

    override fun onBind(intent: Intent?): IBinder? {
        return null
    }


    override fun onCreate() {
        super.onCreate()
        val channel = NotificationChannel("charging_service_channel", "Charging Service", NotificationManager.IMPORTANCE_LOW)
        channel.setShowBadge(false)

        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The channel is registered before startForeground posts the notification.
        manager.createNotificationChannel(channel)
        val notification = notificationHelper.createNotification(
            this,
            getString(R.string.battery_charging_animation),
            getString(R.string.service_started_now),
            R.drawable.notification_charging_icon
        )
        try {
            startForeground(1337, notification)
        } catch (e: Exception) {
            // If going foreground fails, the service asks to stop, but onCreate still goes on to
            // register the receiver, which onDestroy then removes.
            stopSelf()
        }
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }
        powerReceiver = PowerStateReceiver(this, 0)
        registerReceiver(powerReceiver, filter)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Sticky: after the system kills the process it recreates the service, which runs onCreate
        // again.
        return START_STICKY
    }

    override fun onDestroy() {
        super.onDestroy()
        powerReceiver?.let { unregisterReceiver(it) }
    }
}
