/*
 * Screen for switching a battery alarm service on or off and choosing its tone. On creation it
 * reads the saved "set_alarm" flag through PrefUtil2 and mirrors it into the switch, the shared
 * CommonVars.isAlarmServiceRunning flag and PrefUtils. Toggling the switch saves the new value,
 * updates that shared flag and starts or stops BatteryAlarmService. Tone selection opens the
 * system ringtone picker only while the shared flag is true, and a confirmed pick is kept in
 * CommonVars.tone and in PrefUtils.
 */
package com.example.charginganimation.ui.activities

import android.app.Activity
import android.content.Intent
import com.google.android.material.snackbar.Snackbar
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import com.example.charginganimation.R
import com.example.charginganimation.extension.setSafeOnClickListener
import com.example.charginganimation.extension.showSnackBar
import com.example.charginganimation.ui.alarmScreen.BatteryAlarmService as AlarmService
import com.example.charginganimation.utilities.analyticsEvent

import io.appmetrica.analytics.AppMetrica

class AlarmActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate; because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var PrefUtil2: PrefUtil2
    /**
     * Anchor view for snackbars; the safe calls skip the message if the lookup returned null.
     */
    private var alarmMain: ConstraintLayout? = null
     /**
      * Set only from the saved flag in onCreate; the switch listener does not change it.
      */
     var isenabled = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_alarm)

        val btnBack = findViewById<ImageView>(R.id.btn_back)!!
        val switch = findViewById<SwitchCompat>(R.id.alarm_switch)!!
        val selectTone = findViewById<ConstraintLayout>(R.id.select_tone)!!
        alarmMain = findViewById(R.id.cl_main)
        PrefUtil2 = PrefUtil2(this)
        // Defaults to false, so on a first launch with nothing saved the switch shows off and the
        // service is marked not running.
        if (PrefUtil2.getBoolAlarm("set_alarm", false)) {
            isenabled = true
            switch.isChecked = true
            CommonVars.isAlarmServiceRunning = true
            PrefUtils(this).setBool("alarm_service", true)
        } else {
            isenabled = false
            switch.isChecked = false
            CommonVars.isAlarmServiceRunning = false
            PrefUtils(this).setBool("alarm_service", false)
        }

    // Attached after the restored isChecked value is set, so restoring state does not fire this
    // listener and start or stop the service again.
    switch.setOnCheckedChangeListener { _, isChecked ->
            PrefUtil2.setBoolAlarm("set_alarm", isChecked)
            if (isChecked) {
                CommonVars.isAlarmServiceRunning = true
                PrefUtils(this).setBool("anim_service", true)
                alarmMain?.showSnackBar(resources.getString(R.string.Alarm_is_turned_on), Snackbar.LENGTH_SHORT)
                val intent = Intent(this, AlarmService::class.java)
                // From API 26 a plain background service start can be refused, so the foreground
                // variant is used and the service must then call startForeground.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    ContextCompat.startForegroundService(this@AlarmActivity, intent)
                } else {
                    this@AlarmActivity.startService(intent)
                }
            } else {
                CommonVars.isAlarmServiceRunning = false
                PrefUtils(this).setBool("anim_service", false)
                val intent = Intent(this@AlarmActivity, AlarmService::class.java)
                this@AlarmActivity.stopService(intent)
            }
        }

        selectTone.setSafeOnClickListener {
            // The shared flag gates the picker, so the tone can only be changed while the alarm is
            // switched on.
            if (CommonVars.isAlarmServiceRunning) pickTone()
            else alarmMain?.showSnackBar(resources.getString(R.string.Enable_Alarm_Service_First), Snackbar.LENGTH_SHORT)
        }

        btnBack.setOnClickListener { finish() }

        analyticsEvent("User_Entered_AlarmActivity", "User_Entered_AlarmActivity")
        AppMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY")
            .reportEvent("User_Entered_AlarmActivity")

    }

    private fun pickTone() {
        try {

            // Passed as the existing URI so the picker opens with the current alarm sound
            // preselected.
            val currentTone = RingtoneManager.getActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM)

            val tonePickerIntent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER).apply {
                putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE)
                putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone")
                putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentTone)
                putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_SILENT, false)
                putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
            }

            // resolveActivity returns null when no installed app handles the picker action, which
            // would otherwise make the start call throw.
            if (tonePickerIntent.resolveActivity(packageManager) != null) {
                // Request code 999 must match the check in onActivityResult.
                startActivityForResult(tonePickerIntent, 999)
            } else {
                alarmMain?.showSnackBar(getString(R.string.ringtone_not_found), Snackbar.LENGTH_SHORT)
            }
        } catch (e: Exception) {
            // Failures while opening the picker are ignored
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled picker returns RESULT_CANCELED, which leaves the saved tone unchanged.
        if (requestCode == 999 && resultCode == Activity.RESULT_OK) {
            val uri: Uri? = data?.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
            // Stored in memory for immediate use and in preferences so the choice survives
            // restarts.
            CommonVars.tone = uri
            PrefUtils(this).setString(
                getString(R.string.ringtone_uri), uri.toString()
            )
        }
    }
}
