/*
 * Reacts to the alarm switch by saving its state in the fragment's preferences and then starting
 * or stopping BatteryAlarmService. Turning it on sets three flags, shows a snackbar when the
 * fragment's binding is present, and starts the service in the foreground. Turning it off clears
 * those flags, sends the service a STOP_TONE request, and then stops it.
 */
package app.alarm

import android.content.Context
import android.content.Intent
import android.widget.CompoundButton
import app.util.AppUtils
import com.example.charginganimation.R
import com.example.charginganimation.ui.alarmScreen.AlarmFragment
import com.example.charginganimation.ui.alarmScreen.BatteryAlarmService
import androidx.core.content.ContextCompat

/**
 * Kind 0 drives the alarm fragment's switch.
 */
class AlarmSwitchListener : CompoundButton.OnCheckedChangeListener {

    val context: Any
    val owner: Any
    val kind: Int

    constructor(kind: Int, owner: Any, context: Any) {
        this.kind = kind
        this.owner = owner
        this.context = context
    }

    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // owner and context are stored as Any and cast here, so pairing this listener with
        // anything but an AlarmFragment and a Context throws ClassCastException.
        val fragment = owner as AlarmFragment
        fragment.prefManager.putBoolean("set_alarm", isChecked)
        val appContext = context as Context

        if (isChecked) {
            fragment.prefManager.putBoolean("isAlarmServiceRunning", true)
            fragment.prefManager.putBoolean("anim_service", true)

            // The snackbar is skipped when the binding or its root layout is null, while the
            // preference writes and service start still happen.
            fragment.binding?.rootLayout?.let {
                AppUtils.showSnackbar(
                    it,
                    fragment.resources.getString(R.string.Alarm_is_turned_on)
                )
            }
            try {
                val alarmIntent = Intent(appContext, BatteryAlarmService::class.java)
                ContextCompat.startForegroundService(appContext, alarmIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            fragment.prefManager.putBoolean("isAlarmServiceRunning", false)
            fragment.prefManager.putBoolean("anim_service", false)

            // This is sent before stopService, so the service receives the STOP_TONE action while
            // it is still running.
            val stopIntent = Intent(appContext, BatteryAlarmService::class.java)
            stopIntent.action = "STOP_TONE"
            appContext.startService(stopIntent)
            try {
                val serviceIntent = Intent(appContext, BatteryAlarmService::class.java)
                appContext.stopService(serviceIntent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
