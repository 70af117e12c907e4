package com.example.charginganimation.start

import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import com.example.charginganimation.MainActivity
import com.example.charginganimation.R
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The app started as a launcher starts it, driven through its first screens. The splash's
 * app-open ad is off (a value of the app's remote config): the stand-in's ad would come and close
 * at once and take the splash straight on to the language screen. A backend stand-in started
 * before (LocalBackend) stays the app's server.
 */
class StartScreens(remoteConfig: Map<String, Any> = emptyMap()) {
    val controller: ActivityController<MainActivity>
    val activity: MainActivity

    init {
        val server = FirebaseRemoteConfig.getInstance().getString("newUrl")
        val backend = if (server.isEmpty()) emptyMap() else mapOf("newUrl" to server)
        FirebaseRemoteConfig.publish(backend + mapOf("splashAppOpenEnabled" to "false") + remoteConfig)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
    }

    val navController: NavController
        get() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController

    val destination: Int? get() = navController.currentDestination?.id

    val screen: Fragment
        get() = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.primaryNavigationFragment!!

    /** Runs what the main thread has, and again until the work started on other threads has come back. */
    fun settle(until: () -> Boolean = { true }) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(10)
        }
    }

    /** Lets the main thread's clock run on, for the screens' short delays. */
    fun runClock(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    fun view(id: Int): View = activity.findViewById<View>(id)!!

    /** A tap, and a second for what it starts (the ads' and screens' short delays). */
    fun tap(id: Int) {
        view(id).performClick()
        settle()
        runClock(1000)
    }

    /** From the splash, once Get started shows, to the language list. */
    fun toLanguage(): StartScreens {
        settle { view(R.id.start_button).isShown }
        tap(R.id.start_button)
        assertEquals(R.id.languageFragment, destination)
        return this
    }
}
