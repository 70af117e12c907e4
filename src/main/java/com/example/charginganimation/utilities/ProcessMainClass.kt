/*
 * Starts the app's Service with one Intent that is shared by every instance through the companion
 * object. It uses startForegroundService from Android O and plain startService before that.
 */
package com.example.charginganimation.utilities

import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.content.ContextCompat

import com.example.charginganimation.main.service.Service

class ProcessMainClass {
    private var service: Service? = null

    private fun setServiceIntent(context: Context) {
        if (serviceIntent == null) {
            serviceIntent = Intent(context, Service::class.java)
        }
        // Any exception thrown while starting the service is caught and discarded, so the log line
        // still runs either way.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                serviceIntent?.let { ContextCompat.startForegroundService(context, it) }
            } else {
                context.startService(serviceIntent)
            }
        } catch (ignored: Exception) {
        }
        Log.d(TAG, "ProcessMainClass: start service go!!!!")

    }

    fun launchService(context: Context?) {
        context ?: return
        setServiceIntent(context)
    }

    companion object {
        val TAG = "ProcessMainClass"
        /**
         * The Intent is created once per process and reused by every later launch.
         */
        private var serviceIntent: Intent? = null
    }


}
