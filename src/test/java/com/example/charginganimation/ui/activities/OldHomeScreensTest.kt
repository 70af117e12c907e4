/*
 * Robolectric tests of the activity-based screens, each building an activity, tapping its views
 * and popping the intent each tap started from the shadow activity's started-activity queue.
 * Before each test, resetAds clears the old ad singletons' ready flags, allows overlay drawing,
 * grants POST_NOTIFICATIONS and moves the main looper's clock on two seconds. The private tap
 * extension pairs every click with a further 1.1 s of that clock, so work the click posts with a
 * delay runs before the assertions read the queue.
 */
package com.example.charginganimation.ui.activities

import android.Manifest
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.charginganimation.R
import com.example.charginganimation.new_google_ads_implementation.admobads.AdMobInterstitial
import com.example.charginganimation.new_google_ads_implementation.admobads.AdsManager
import com.example.charginganimation.new_google_ads_implementation.yandexads.InterstitialYandex
import com.example.charginganimation.new_google_ads_implementation.yandexads.YandexAdsManager
import com.example.charginganimation.ui.privacy.WebViewActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

/** The older activity-based version: its splash, home and More screens. */
@RunWith(RobolectricTestRunner::class)
class OldHomeScreensTest {
    /**
     * The Robolectric application, used for permission grants, the registered-receiver list and
     * the package name in store links.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * JUnit runs this before every test, so the flags are cleared before any activity in that test
     * is built.
     */
    @Before
    fun resetAds() {
        // Other tests may leave the old ad singletons ready; these screens then route through ads.
        AdsManager.getInstance().setAdmobInitialized(false)
        YandexAdsManager.getInstance().isYandexInitializer = false
        AdMobInterstitial.isAlreadyLoaded = false
        InterstitialYandex.isAlreadyLoadedYandex = false
        // With overlay drawing allowed and the notification permission granted, screens that check
        // either find it already given.
        ShadowSettings.setCanDrawOverlays(true)
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The safe click listeners drop taps in the first second of the clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
    }

    /**
     * Advances the clock 1.1 s rather than just idling, so callbacks posted with delays of up to
     * that long run too.
     */
    private fun View.tap() {
        performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
    }

    /** The old splash: Get started on a fresh install leads to onboarding and closes the splash. */
    @Test
    fun splashGetStartedOpensOnboarding() {
        // setup() takes the activity through create, start and resume; the idle() then drains work
        // posted during those steps.
        val splash = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        splash.binding.textGetStarted.tap()
        // nextStartedActivity removes and returns the oldest intent queued by startActivity; the
        // splash must also have called finish.
        assertEquals(OnBoardingActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    /** The old home: each card shows its word and opens its screen. */
    @Test
    fun homeCardsOpenTheirScreens() {
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Drops intents queued while the home was set up, so each nextStartedActivity in the tap
        // loop returns the intent of the tap just made.
        shadowOf(home).clearNextStartedActivities()
        val words = mapOf(R.id.cons_animation to "Animations", R.id.cv_batteryInfo to "Battery info",
            R.id.cv_alarm to "Battery alarm", R.id.cv_wallpapers to "Wallpapers", R.id.cv_more to "More")
        for ((card, word) in words) {
            // Relies on each card's label being its first child; any other first child makes the
            // cast fail.
            val label = home.findViewById<ViewGroup>(card)!!.getChildAt(0) as TextView
            assertTrue(label.isShown)
            assertEquals(word, label.text.toString())
        }
        // mapOf keeps insertion order, so the taps run top to bottom; a tap that starts nothing
        // leaves the queue empty, and reading the component of the null result fails the test.
        val cards = mapOf(
            R.id.cons_animation to AnimationCategory::class.java,
            R.id.cv_batteryInfo to BatteryInformation::class.java,
            R.id.cv_alarm to AlarmActivity::class.java,
            R.id.cv_wallpapers to WallpaperActivity::class.java,
            R.id.cv_more to MoreActivity::class.java,
            R.id.btn_subscribe to PurchaseActivity::class.java,
        )
        // Taps and pops one at a time, so a tap that started two activities would shift every
        // later comparison by one.
        for ((card, screen) in cards) {
            home.findViewById<View>(card)!!.tap()
            assertEquals(screen.name, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    /** The old home and battery screens stop following the battery once they are closed. */
    @Test
    fun closedScreensLeaveNoBatteryReceiver() {
        // Set up and then destroyed at once; a receiver the screen registered and did not
        // unregister stays in the application's receiver list.
        for (screen in listOf(MainActivity::class.java, BatteryInformation::class.java)) {
            Robolectric.buildActivity(screen).setup().destroy()
        }
        // Matching on the class name plus "$" keeps only nested and anonymous classes of the two
        // activities, e.g. "MainActivity$1", ignoring receivers registered by other classes.
        val left = shadowOf(app).registeredReceivers.map { it.broadcastReceiver.javaClass.name }
        assertEquals(emptyList<String>(), left.filter {
            it.startsWith(MainActivity::class.java.name + "$") || it.startsWith(BatteryInformation::class.java.name + "$")
        })
    }

    /** The old "More" rows: downloads, alarm, privacy, store page and share. */
    @Test
    fun moreRowsAct() {
        val more = Robolectric.buildActivity(MoreActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val rows = more.findViewById<RecyclerView>(R.id.rv_more)!!
        // Without a measure and a layout pass the RecyclerView binds no rows, and
        // findViewHolderForAdapterPosition would return null.
        rows.measure(0, 0)
        rows.layout(0, 0, 1080, 2400)
        // Taps the row at the adapter position and returns the intent that tap started.
        fun open(row: Int): Intent {
            rows.findViewHolderForAdapterPosition(row)!!.itemView.tap()
            return shadowOf(more).nextStartedActivity
        }
        assertEquals(DownloadedFiels::class.java.name, open(0).component!!.className)
        assertEquals(WallpaperFilesActivity::class.java.name, open(1).component!!.className)
        assertEquals(AlarmActivity::class.java.name, open(2).component!!.className)
        assertEquals(WebViewActivity::class.java.name, open(3).component!!.className)
        // Position 4 is not tapped; positions 5 and 6 are.
        assertEquals("market://details?id=" + app.packageName, open(5).dataString)
        val share = open(6)
        // The share intent is wrapped in a chooser, so the text is read from the inner intent
        // carried in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName,
            share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT))
    }
}
