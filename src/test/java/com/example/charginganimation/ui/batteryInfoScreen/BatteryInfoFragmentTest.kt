/*
 * Drives the battery info screen inside MainActivity with sticky battery broadcasts built by
 * battery(), and runs the main looper after each step so the screen's updates land before its
 * texts are checked. It also checks that the screen keeps following broadcasts after a pause,
 * stop, restart cycle and that back leaves it.
 */
package com.example.charginganimation.ui.batteryInfoScreen

import android.content.Intent
import android.os.BatteryManager
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import com.example.charginganimation.MainActivity
import com.example.charginganimation.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BatteryInfoFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Scale is fixed at 100, so level reads as a percentage, 45 giving "45%"; temperature is in
     * tenths of a degree, so 312 is expected as "31.2 °C".
     */
    private fun battery(level: Int, health: Int, temperature: Int, voltage: Int) = Intent(Intent.ACTION_BATTERY_CHANGED)
        .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100)
        .putExtra(BatteryManager.EXTRA_HEALTH, health).putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
        .putExtra(BatteryManager.EXTRA_VOLTAGE, voltage).putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion")

    /**
     * Runs every task already queued on the main looper without moving its clock.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The screen shows the battery broadcast's values, and a new broadcast changes them, also
     * after the app was in the background; back pops.
     */
    @Test
    fun showsTheBatteryBroadcastAndFollowsIt() {
        // Sent before the activity exists, so the first values can only come from the sticky
        // intent handed over when the screen registers.
        @Suppress("DEPRECATION") app.sendStickyBroadcast(battery(45, BatteryManager.BATTERY_HEALTH_GOOD, 312, 4100))
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        // The cast throws if the host container holds anything but a NavHostFragment.
        val nav = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment).navController
        nav.navigate(R.id.batteryInfoFragment)
        idle()
        fun text(id: Int) = activity.findViewById<TextView>(id)!!.text.toString()
        assertEquals(listOf("45%", "Good", "31.2 °C", "4100 mV", "Li-ion"),
            listOf(text(R.id.battery_percentage), text(R.id.battery_health), text(R.id.tempreture), text(R.id.voltage), text(R.id.battery_type)))

        // No new screen is built here: the receiver already registered must update the same views.
        @Suppress("DEPRECATION") app.sendStickyBroadcast(battery(80, BatteryManager.BATTERY_HEALTH_OVERHEAT, 455, 4300))
        idle()
        assertEquals(listOf("80%", "Overheat", "45.5 °C", "4300 mV"),
            listOf(text(R.id.battery_percentage), text(R.id.battery_health), text(R.id.tempreture), text(R.id.voltage)))

        // The broadcast after this full lifecycle cycle must still reach the screen, so a receiver
        // dropped on pause or stop has to be registered again on start or resume.
        controller.pause().stop().restart().start().resume()
        @Suppress("DEPRECATION") app.sendStickyBroadcast(battery(60, BatteryManager.BATTERY_HEALTH_GOOD, 300, 4000))
        idle()
        assertEquals("60%", text(R.id.battery_percentage))

        // Moves the main looper clock 1.1 s on, so any delay or time window started earlier has
        // passed before the back click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        activity.findViewById<android.view.View>(R.id.btn_back)!!.performClick()
        idle()
        // Only checks that the screen was left, not which destination came next.
        assertEquals(false, nav.currentDestination?.id == R.id.batteryInfoFragment)
    }
}
