/*
 * Checks that a fragment made through the app's dependency graph gets the same PreferenceManager
 * as MainActivity. It opens the battery info screen twice in a real MainActivity under
 * Robolectric.
 */
package app.di

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.example.charginganimation.MainActivity
import com.example.charginganimation.R
import com.example.charginganimation.ui.batteryInfoScreen.BatteryInfoFragment
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SingletonComponentTest {

    /**
     * The hand-written graph (App's AppComponentSupplier → SingletonComponentImpl): a Hilt_ base
     * opened twice gets the one PreferenceManager of the component, the activity's own.
     */
    @Test
    fun aFragmentBaseGetsTheSamePreferenceManagerTwice() {
        // setup runs create, start, resume and visible, so the nav host already exists.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        fun open(): BatteryInfoFragment {
            host.navController.navigate(R.id.batteryInfoFragment)
            // Navigation commits fragments asynchronously; idling the main looper lets the new
            // fragment attach before it is read.
            shadowOf(Looper.getMainLooper()).idle()
            return host.childFragmentManager.primaryNavigationFragment as BatteryInfoFragment
        }
        val first = open()
        host.navController.popBackStack()
        val second = open()
        // The instances are distinct, so a shared prefManager comes from the component and not
        // from a reused fragment.
        assertNotSame(first, second)
        assertSame(first.prefManager, second.prefManager)
        assertSame(activity.prefManager, second.prefManager)
    }
}
