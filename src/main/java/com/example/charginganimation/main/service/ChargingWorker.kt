/*
 * Runs as a WorkManager coroutine job that promotes itself to a foreground notification and
 * registers a receiver for power connect and disconnect broadcasts on the application context. The
 * receiver outlives the job, because doWork returns success right after registering it. A
 * companion field remembers the receiver left by the previous run, so the next run can unregister
 * it before registering its own. This keeps at most one such receiver active per process.
 */
package com.example.charginganimation.main.service

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build

import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters

import com.example.charginganimation.R
import com.example.charginganimation.receiver.ChargerPluggedReceiver

import helper.DataSourceFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChargingWorker(context: Context, workerParams: WorkerParameters) : CoroutineWorker(context, workerParams) {

    private var chargerReceiver: ChargerPluggedReceiver? = null
    /**
     * Per-instance guard; WorkManager creates a new worker object for each run, so this is false
     * whenever doWork starts.
     */
    private var receiverRegistered = false
    val notificationHelper = DataSourceFactory()

    /**
     * Shared by every worker instance in the process, unlike the per-instance fields above.
     */
    companion object {
        // Receiver left registered on the application context by the most recent run.
        private var activeReceiver: ChargerPluggedReceiver? = null
    }

    override suspend fun doWork(): Result {

        val notification = notificationHelper.createNotification(
            applicationContext,
            applicationContext.getString(R.string.battery_charging_animation),
            applicationContext.getString(R.string.service_started_now),
            R.drawable.notification_charging_icon
        )
        val foregroundInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // 1073741824 is the "special use" foreground service type
            ForegroundInfo(1337, notification, 1073741824)
        } else {
            ForegroundInfo(1337, notification)
        }
        setForegroundAsync(foregroundInfo)

        chargerReceiver = ChargerPluggedReceiver()
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_POWER_CONNECTED)
            addAction(Intent.ACTION_POWER_DISCONNECTED)
        }
        // Replace the receiver registered by an earlier run so only one stays registered.
        activeReceiver?.let { applicationContext.unregisterReceiver(it) }
        activeReceiver = null
        // Android 13 and later take an explicit exported flag when registering; older versions use
        // the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (!receiverRegistered) {
                applicationContext.registerReceiver(chargerReceiver, filter, Context.RECEIVER_EXPORTED)
                receiverRegistered = true
                activeReceiver = chargerReceiver
            }
        } else {
            if (!receiverRegistered) {
                applicationContext.registerReceiver(chargerReceiver, filter)
                receiverRegistered = true
                activeReceiver = chargerReceiver
            }
        }
        withContext(Dispatchers.IO) { }
        return Result.success()
    }
}
