package com.example.charginganimation.service.restarter

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.example.charginganimation.utilities.ProcessMainClass

/**
 * Brings the older animation service back: the animations screen enables this receiver while the
 * service is switched on, and whatever it hears (the device starting up) restarts the service.
 */
class RestartServiceBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        scheduleJob(context)
    }

    companion object {
        // Starts the animation service now.
        fun scheduleJob(context: Context) {
            ProcessMainClass().launchService(context)
        }
    }
}
