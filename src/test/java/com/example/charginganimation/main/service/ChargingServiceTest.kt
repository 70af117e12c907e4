/*
 * Checks ChargingService end to end. It goes to the foreground with notification id 1337, and a
 * charger broadcast then leads to a LockScreenActivity start. That screen plays the animation
 * saved in my_prefs. After the service is destroyed, the same broadcast starts nothing.
 */
package com.example.charginganimation.main.service

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ChargingServiceTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The service runs in the foreground and, while alive, a connected charger brings up the
     * lock screen with the applied animation, which a double tap closes; gone, it hears nothing.
     */
    @Test
    fun chargerShowsTheAppliedAnimation() {
        // Written before the service starts, so the lock screen finds an applied mp4 to play.
        app.getSharedPreferences("my_prefs", 0).edit()
            .putString("animation_icon", "/data/applied.mp4").putString("animation_extension", "mp4").commit()
        val controller = Robolectric.buildService(ChargingService::class.java).create()
        val service = controller.get()
        assertEquals(1337, shadowOf(service).lastForegroundNotificationId)
        assertNotNull(shadowOf(service).lastForegroundNotification)

        // Idle so onReceive runs before the started activity is checked.
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED)); idle()
        val shown = shadowOf(app).nextStartedActivity
        assertEquals(LockScreenActivity::class.java.name, shown.component!!.className)

        val screen = Robolectric.buildActivity(LockScreenActivity::class.java, shown).setup().get()
        Thread.sleep(300); idle()
        val binding = screen.binding!!
        assertEquals(View.VISIBLE, binding.playerView.visibility)
        assertEquals(View.VISIBLE, binding.compactLayout.visibility)
        assertEquals(View.GONE, binding.bottomLayout.visibility)
        // A single tap does not close the screen; only the second tap finishes it.
        binding.mainLayout.performClick()
        assertFalse(screen.isFinishing)
        binding.mainLayout.performClick()
        assertTrue(screen.isFinishing)

        controller.destroy()
        app.sendBroadcast(Intent(Intent.ACTION_POWER_CONNECTED)); idle()
        // Null means no activity start was recorded after destroy, so nothing was listening any
        // more.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }
}
