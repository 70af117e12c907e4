/*
 * Polls the battery level every five seconds while the given scope is active, and plays or stops
 * the shared ringtone held on BatteryAlarmService. The ringtone is created lazily from
 * g_2.alarmToneUri and kept in that companion field, so any other code that reads or clears the
 * field works with the same instance. An exception in one pass is printed and the loop continues
 * after the delay.
 */
package app.alarm

import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Build
import com.bumptech.glide.g_2
import com.example.charginganimation.ui.alarmScreen.BatteryAlarmService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

class BatteryAlarmLoop {

    val service: BatteryAlarmService

    constructor(service: BatteryAlarmService) {
        this.service = service
    }

    suspend fun run(scope: CoroutineScope) {
        while (scope.isActive) {
            val ringtone = BatteryAlarmService.ringtone
            val appContext: Context = service
            try {
                val batteryManager =
                    appContext.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
                val level = batteryManager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
                val alarmUriString = g_2.alarmToneUri
                val alarmUri = Uri.parse(alarmUriString)
                // The ringtone is built once and then reused, so a later change to g_2.alarmToneUri has no
                // effect until it is cleared.
                if (BatteryAlarmService.ringtone == null) {
                    BatteryAlarmService.ringtone = RingtoneManager.getRingtone(appContext, alarmUri)
                }
                // Ring only while the battery is at 10% or lower, or at 99% or higher
                if (level in 11..98) {
                    if (BatteryAlarmService.ringtone?.isPlaying == true) {
                        BatteryAlarmService.ringtone?.stop()
                    }
                } else if (BatteryAlarmService.ringtone?.isPlaying == false) {
                    // isLooping is only set from API 28; on older versions the tone plays once,
                    // and a later pass restarts it once it has stopped playing.
                    if (Build.VERSION.SDK_INT >= 28) {
                        BatteryAlarmService.ringtone?.isLooping = true
                    }
                    BatteryAlarmService.ringtone?.play()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The delay sits outside the try, so a pass that fails still waits five seconds
            // instead of retrying at once.
            delay(5000L)
        }
    }
}
