/*
 * Drives the alarm screen inside MainActivity, reached by navigating its NavHostFragment, and
 * checks three things in order: a click that turns the switch on, a ringtone-picker result, and a
 * click that turns it off. Service starts and stops are read from the shadow application's queues,
 * the running flag from app.prefs.PreferenceManager, and the picked tone from g_2.alarmToneUri.
 */
package com.example.charginganimation.ui.alarmScreen

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.media.RingtoneManager
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.navigation.fragment.NavHostFragment
import app.prefs.PreferenceManager
import com.bumptech.glide.g_2
import com.example.charginganimation.MainActivity
import com.example.charginganimation.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlarmFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The screen: the switch starts and stops BatteryAlarmService, and the tone picked while it is on is kept. */
    @Test
    fun switchRunsTheServiceAndThePickedToneIsKept() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController.navigate(R.id.alarmFragment)
        shadowOf(Looper.getMainLooper()).idle()
        val prefs = PreferenceManager(app)
        val switch = activity.findViewById<SwitchCompat>(R.id.alarm_switch)!!

        // First click turns the switch on; nextStartedService pops the oldest service intent
        // started on the application.
        switch.performClick()
        assertEquals(BatteryAlarmService::class.java.name, shadowOf(app).nextStartedService.component!!.className)
        assertTrue(prefs.getBoolean("isAlarmServiceRunning", false))

        // Robolectric's package manager resolves no intent by default; this entry gives the picker
        // action a handler, so a resolve check for it succeeds.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(RingtoneManager.ACTION_RINGTONE_PICKER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "RingtonePickerActivity" } })
        activity.findViewById<View>(R.id.select_tone)!!.performClick()
        val picker = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.action)
        val tone = Uri.parse("content://media/internal/audio/media/7")
        // Delivers RESULT_OK with the picked URI to the activity, as if the picker had returned
        // it.
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone))
        assertEquals(tone.toString(), g_2.alarmToneUri)

        // Second click turns the switch off: the flag becomes false, a STOP_TONE command is sent
        // to the service, and the service is then stopped.
        switch.performClick()
        assertFalse(prefs.getBoolean("isAlarmServiceRunning", true))
        assertEquals("STOP_TONE", shadowOf(app).nextStartedService.action)
        assertEquals(BatteryAlarmService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
    }
}
