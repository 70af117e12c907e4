/*
 * Tests BatteryAlarmService, its BatteryAlarmLoop and BatteryFullActivity, which all act on the
 * static BatteryAlarmService.ringtone. Before each test the stream volumes are raised, the tone
 * URI is registered with ShadowMediaPlayer and stored in g_2.alarmToneUri; after each, the
 * ringtone is stopped and set to null, so no test starts with a tone ringing. The battery level is
 * set through the shadow BatteryManager's capacity property, which level() writes.
 */
package com.example.charginganimation.ui.alarmScreen

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.BatteryManager
import android.os.Looper
import app.alarm.BatteryAlarmLoop
import com.bumptech.glide.g_2
import com.example.charginganimation.ui.batteryInfoScreen.BatteryFullActivity
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BatteryAlarmServiceTest {
    private val app = RuntimeEnvironment.getApplication()
    private val tone = Uri.parse("content://media/internal/audio/media/7")

    // The picked tone, playable here: a sound the media player knows, with the volume up.
    @Before
    fun pickedTone() {
        val audio = app.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Indices 0 to 5 are AudioManager's voice-call, system, ring, music, alarm and
        // notification streams; each gets volume 5.
        for (stream in 0..5) audio.setStreamVolume(stream, 5, 0)
        // MediaInfo(3000, 0) gives the tone a 3000 ms duration and no preparation delay;
        // ShadowMediaPlayer has no media info for a data source that was never added.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), ShadowMediaPlayer.MediaInfo(3000, 0))
        g_2.alarmToneUri = tone.toString()
    }

    @After
    fun silence() {
        BatteryAlarmService.ringtone?.stop()
        BatteryAlarmService.ringtone = null
    }

    private fun level(percent: Int) =
        shadowOf(app.getSystemService(Context.BATTERY_SERVICE) as BatteryManager).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, percent)

    /**
     * Reads the URI a Ringtone was made from, calling getUri by reflection; the result is an
     * Object and is compared with equals.
     */
    private fun uriOf(ringtone: Ringtone?) = Ringtone::class.java.getMethod("getUri").invoke(ringtone)

    /** The service: foreground with its notification; its loop rings the picked tone at a full battery; STOP_TONE silences it. */
    @Test
    fun ringsThePickedToneInTheForegroundUntilStopTone() {
        level(100)
        // create() followed by one start command with flags 0 and start id 1.
        val controller = Robolectric.buildService(BatteryAlarmService::class.java).create().startCommand(0, 1)
        val service = controller.get()
        assertEquals(1999, shadowOf(service).lastForegroundNotificationId)
        assertEquals("Battery Alarm", shadowOf(shadowOf(service).lastForegroundNotification).contentTitle)
        // The loop rings on another thread, so this polls the wall clock every 20 ms for up to 3
        // s.
        val deadline = System.currentTimeMillis() + 3000
        while (BatteryAlarmService.ringtone?.isPlaying != true && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(BatteryAlarmService.ringtone!!.isPlaying)
        assertEquals(tone, uriOf(BatteryAlarmService.ringtone))

        // A second start command, start id 2, carrying STOP_TONE; the ringtone is stopped but
        // stays set, so the !! below holds.
        controller.withIntent(Intent(app, BatteryAlarmService::class.java).setAction("STOP_TONE")).startCommand(0, 2)
        assertFalse(BatteryAlarmService.ringtone!!.isPlaying)
        assertTrue(shadowOf(service).isStoppedBySelf)
        controller.destroy()
    }

    /** The loop rings at 10 % or less and at 99 % or more, and stops a ringing tone in between. */
    @Test
    fun loopRingsOnlyAtItsLimits() {
        val service = Robolectric.buildService(BatteryAlarmService::class.java).get()
        // One pass of the loop at this level, from a silent tone unless the last one is kept.
        fun playingAt(percent: Int, keepTone: Boolean = false): Boolean {
            if (!keepTone) silence()
            level(percent)
            // UNDISPATCHED runs the loop on this thread up to its first suspension, giving one
            // pass; cancel() then ends it, and runBlocking waits for the cancelled child.
            runBlocking { launch(start = CoroutineStart.UNDISPATCHED) { BatteryAlarmLoop(service).run(this) }.cancel() }
            return BatteryAlarmService.ringtone!!.isPlaying
        }
        // Each level starts from silence: 10 and 99 are the limits, 11 and 98 lie just inside the
        // quiet band.
        assertEquals(listOf(true, false, false, true, true), listOf(10, 11, 98, 99, 100).map { playingAt(it) })
        // Keeps the tone ringing from the 100 % pass, so this checks that a pass at 50 % stops it.
        assertFalse(playingAt(50, keepTone = true))
    }

    /** The battery-full screen rings the tone and closes itself after 3 s. */
    @Test
    fun batteryFullScreenRingsAndClosesAfterThreeSeconds() {
        // Set before the activity is built, so the activity finds a ringtone to play.
        BatteryAlarmService.ringtone = RingtoneManager.getRingtone(app, tone)
        val activity = Robolectric.buildActivity(BatteryFullActivity::class.java).setup().get()
        assertTrue(BatteryAlarmService.ringtone!!.isPlaying)
        assertFalse(activity.isFinishing)
        // Moves the clock 3 s on, running the activity's delayed finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(activity.isFinishing)
    }
}
