package app.ads2

import android.content.Intent
import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.bumptech.glide.g_2
import com.example.charginganimation.R
import com.example.charginganimation.start.StartScreens
import com.example.charginganimation.ui.privacy.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLog

/**
 * The app-open ad: the splash's ad loader creates AppOpenAdManager, whose LifecycleListener
 * hears the process come back to the foreground. Robolectric runs no manifest provider, so nothing
 * moves the process lifecycle here: the test moves it as the system does when the app's last
 * screen stops and one starts again.
 */
@RunWith(RobolectricTestRunner::class)
class AppOpenAdManagerTest {
    private val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

    // The process lifecycle lives as long as the JVM: other tests' splashes left their managers
    // listening on it, each with its own app's settings. Only this test's manager may hear it.
    @Before
    fun forgetOtherTestsManagers() {
        val observers = LifecycleRegistry::class.java.getDeclaredField("observerMap")
            .apply { isAccessible = true }.get(process) as Iterable<Map.Entry<LifecycleObserver, Any>>
        observers.map { it.key }.forEach(process::removeObserver)
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        AppOpenAdManager.adShowing = false
        AppOpenAdManager.adReady = false
    }

    private fun appOpenAdsShown() = ShadowLog.getLogsForTag("FirebaseAnalytics")
        .count { it.msg.startsWith("ad_impression ") && "YOUR_APP_OPEN_AD_UNIT_ID" in it.msg }

    /** The user leaves the app from [screen] and comes back to it: the app-open ads shown meanwhile. */
    private fun leaveAndReturn(screen: ActivityController<*>): Int {
        val before = appOpenAdsShown()
        screen.pause().stop()
        process.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        screen.restart().resume()
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        shadowOf(Looper.getMainLooper()).idle()
        return appOpenAdsShown() - before
    }

    /** A free user coming back gets the app-open ad; once it closes the next one loads, for the next return. */
    @Test
    fun aFreeUserComingBackSeesTheAd() {
        val app = StartScreens().toLanguage()
        assertEquals(1, leaveAndReturn(app.controller))
        assertFalse(AppOpenAdManager.adShowing)
        assertEquals(1, leaveAndReturn(app.controller))
    }

    /**
     * No ad for a subscriber, over an interstitial, on the return from a flow the app sent the user
     * out to, on a screen or an activity LifecycleListener names; with none of these, the ad shows.
     */
    @Test
    fun theSkipRules() {
        val app = StartScreens().toLanguage()
        val prefs = app.activity.getSharedPreferences("my_prefs", 0)
        prefs.edit().putString("SUBSCRIPTION_PLAN_YEARLY", "charganimation_yearlysub").commit()
        assertEquals(0, leaveAndReturn(app.controller))
        assertTrue(g_2.n)
        prefs.edit().clear().commit()

        AppOpenAdManager.adShowing = true    // as an interstitial's display sets it
        assertEquals(0, leaveAndReturn(app.controller))
        AppOpenAdManager.adShowing = false

        AppOpenAdManager.adReady = true      // as SetWallpaperFragment sets it before the live-wallpaper picker
        assertEquals(0, leaveAndReturn(app.controller))
        assertFalse(AppOpenAdManager.adReady)    // MainActivity's ResumeTask clears it once back

        app.navController.navigate(R.id.settingFragment)
        app.settle()
        assertEquals(0, leaveAndReturn(app.controller))
        app.navController.popBackStack()

        app.controller.pause()
        val page = Robolectric.buildActivity(WebViewActivity::class.java,
            Intent(app.activity, WebViewActivity::class.java).putExtra("privacy_policy", "https://app.example/")).setup()
        app.controller.stop()
        assertEquals(0, leaveAndReturn(page))
        page.pause().stop().destroy()
        app.controller.restart().resume()

        assertEquals(1, leaveAndReturn(app.controller))
    }
}
