package com.example.charginganimation.main.service

import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.IBinder
import android.util.Log
import com.example.charginganimation.R
import com.example.charginganimation.receiver.ChargerPluggedReceiver
import com.example.charginganimation.utilities.Notification

class Service : android.app.Service() {

    private var receiver: ChargerPluggedReceiver? = null
    private val notification = Notification()

    companion object {
        // NOTIFICATION_ID is used to start service in foreground.
        const val NOTIFICATION_ID = 1337

        // Intent action that makes the service stop itself
        const val ACTION_STOP_FOREGROUND_SERVICE = "ACTION_STOP_FOREGROUND_SERVICE"
        private const val TAG = "YourService"
    }


    override fun onCreate() {
        super.onCreate()
        addChargerReceiver()
        // On O and above, a service started in the foreground must call startForeground soon after
        // it starts, so it is done at creation; a failure is only logged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                // create the startForeground() with the notification
                startForeground(NOTIFICATION_ID, createNotification())
            } catch (e: Exception) {
                Log.e("Service", "Error in notification: " + e.message)
            }

        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        super.onStartCommand(intent, flags, startId)
        Log.d(TAG, "onStartCommand called")

        // A sticky restart may deliver a null intent, which counts as no stop request.
        val isShutdownRequested = ACTION_STOP_FOREGROUND_SERVICE == intent?.action


        if (isShutdownRequested) {
            // Removes the notification before the service stops itself.
            stopForeground(true)
            stopSelf()
            return START_NOT_STICKY
        } else {
            // On newer versions the service was already moved to the foreground in onCreate().
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                // start the service in foreground, so the service won't get killed by the system
                startForeground(NOTIFICATION_ID, createNotification())
            }

            // Keep the service running until it is stopped explicitly
            return START_STICKY
        }
    }

    override fun onDestroy() {
        Log.i(TAG, "onDestroy called")
        // receiver is always set in onCreate, so this releases the registration made there.
        unregisterReceiver(receiver)
        super.onDestroy()

    }


    override fun onBind(intent: Intent): IBinder? {
        return null
    }


    private fun addChargerReceiver() {
        // The receiver hears power events only while this service is alive.
        receiver = ChargerPluggedReceiver()
        val intentFilter = IntentFilter()
        intentFilter.addAction(Intent.ACTION_POWER_CONNECTED)
        intentFilter.addAction(Intent.ACTION_POWER_DISCONNECTED)
        intentFilter.priority = IntentFilter.SYSTEM_HIGH_PRIORITY
        registerReceiver(receiver, intentFilter)
    }

    /**
     * Builds the notification shown while the service runs in the foreground
     */
    private fun createNotification(): android.app.Notification {
        val notificationTitle = getString(R.string.battery_charging_animation)
        val notificationText = getString(R.string.service_started_now)
        val notificationIcon = R.drawable.notification_charging_icon
        return notification.setNotification(this, notificationTitle, notificationText, notificationIcon)

    }
}
