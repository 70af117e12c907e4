package com.example.charginganimation.ui.dashBoardScreenb

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import ads.AdHelper
import apiserver.ApiServer
import app.ads2.InterstitialAdManager
import app.cache.AnimationsDownloaded
import app.cache.WallpaperEntity
import com.example.charginganimation.LocalBackend
import com.example.charginganimation.MainActivity
import com.example.charginganimation.R
import com.example.charginganimation.data.di.AppModule
import com.example.charginganimation.ui.privacy.WebViewActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

/**
 * The dashboard and the settings it opens, started as the app starts and reached by its
 * navigation graph, with the backend stand-in serving the lists.
 */
@RunWith(RobolectricTestRunner::class)
class DashBoardTest {
    private lateinit var backend: ApiServer
    private lateinit var activity: MainActivity
    private lateinit var nav: NavController

    @Before
    fun startBackend() {
        // An interstitial another test loaded (the splash's kind) must not be the one shown here.
        InterstitialAdManager.interstitialAd = null
        InterstitialAdManager.isLoaded = false
        InterstitialAdManager.isShowing = false
        backend = LocalBackend.start()
    }

    @After
    fun stopBackend() = backend.stop()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // The lists load on other threads (OkHttp, Room on Dispatchers.IO) and post back to the main looper.
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            idle()
            if (done()) return
            Thread.sleep(25)
        }
        idle()
    }

    private fun subscribe() = RuntimeEnvironment.getApplication().getSharedPreferences("my_prefs", Context.MODE_PRIVATE)
        .edit().putString("SUBSCRIPTION_PLAN_MONTHLY", "monthly").commit()

    private fun openDashboard() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        nav = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController
        nav.navigate(R.id.dashBoardBFragment)
        idleUntil { list(R.id.rv_popular_Animations).adapter != null && list(R.id.rv_animation).adapter != null }
    }

    private fun <T : View> view(id: Int): T = activity.findViewById<T>(id)!!
    private fun list(id: Int): RecyclerView = view(id)
    private fun item(listId: Int, position: Int): View = list(listId).findViewHolderForAdapterPosition(position)!!.itemView
    private fun destination() = nav.currentDestination?.id

    // Taps a view on the dashboard and reports where it led; the dashboard is shown again after.
    // The interstitial hands back to the app after a short delay, so the clock moves on a second.
    private fun tap(view: View): Int? {
        view.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val reached = destination()
        if (reached != R.id.dashBoardBFragment) {
            nav.popBackStack(R.id.dashBoardBFragment, false)
            idle()
        }
        return reached
    }

    private fun interstitialsShown() = ShadowLog.getLogsForTag("inter_app_lovin").count { it.msg.startsWith("onAdDisplayed") }

    /** Lists from the server and from Room fill; each card, arrow and list item opens its screen. */
    @Test
    fun listsFillAndEachCardOpensItsScreen() {
        val db = AppModule.provideDatabase(RuntimeEnvironment.getApplication())
        db.getDao().insertAllAnimations(AnimationsDownloaded(null, "anim-neon-1", "/files/neon.gif", "Neon", "gif"))
        db.getDao().insertAllWallpaper(WallpaperEntity(null, "wall-static-1", "/files/rose.png", "static", "png", "Rose", "Still", "/thumb/rose"))
        db.close()
        subscribe()
        openDashboard()
        idleUntil { list(R.id.rv_downloaded_wallpaper).adapter != null && list(R.id.rv_downloaded_Animations).adapter != null }

        assertEquals(3, list(R.id.rv_wallpaper_show).adapter!!.itemCount)
        assertEquals(listOf("Neon", "Battery"), (0..1).map { item(R.id.rv_animation, it).findViewById<TextView>(R.id.tv_animation_name)!!.text.toString() })
        assertEquals(2, list(R.id.rv_popular_Animations).adapter!!.itemCount)
        assertEquals(1, list(R.id.rv_downloaded_wallpaper).adapter!!.itemCount)
        assertEquals(1, list(R.id.rv_downloaded_Animations).adapter!!.itemCount)

        assertEquals(R.id.batteryInfoFragment, tap(view(R.id.mcv_battery_info_card)))
        assertEquals(R.id.alarmFragment, tap(view(R.id.mcv_alarm_card)))
        assertEquals(R.id.wallpaperFragment, tap(item(R.id.rv_wallpaper_show, 1)))
        assertEquals(R.id.wallpaperFragment, tap(view(R.id.iv_arrow_wallpaper)))
        assertEquals(R.id.animationCategoryFragment, tap(view(R.id.iv_arrow_animation)))
        assertEquals(R.id.animationFragment, tap(item(R.id.rv_animation, 0)))
        assertEquals(R.id.downloadWallpaperFragment, tap(view(R.id.iv_arrow_downloaded_wallpaper)))
        assertEquals(R.id.downloadAnimationFragment, tap(item(R.id.rv_downloaded_Animations, 0)))
        assertEquals(R.id.settingFragment, tap(view(R.id.iv_menu)))
        assertEquals(R.id.planFragment, tap(view(R.id.cl_main_pro)))
    }

    /**
     * With an interstitial loaded before each tap, a free user's first, third, ... tap shows it
     * before the screen opens; a subscriber never sees one.
     */
    @Test
    fun everySecondTapOfAFreeUserShowsTheInterstitialFirst() {
        openDashboard()
        val shown = (1..4).map {
            AdHelper.loadInterstitial(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID")
            idle()
            val before = interstitialsShown()
            assertEquals(R.id.batteryInfoFragment, tap(view(R.id.mcv_battery_info_card)))
            interstitialsShown() - before
        }
        assertEquals(listOf(1, 0, 1, 0), shown)

        subscribe()
        val before = interstitialsShown()
        repeat(3) {
            AdHelper.loadInterstitial(activity, "YOUR_INTERSTITIAL_AD_UNIT_ID")
            idle()
            assertEquals(R.id.alarmFragment, tap(view(R.id.mcv_alarm_card)))
        }
        assertEquals(before, interstitialsShown())
    }

    private fun exitDialog(): Dialog = ShadowDialog.getLatestDialog()

    /**
     * Back opens the exit popup: with the default settings a free user's popup keeps its ad area;
     * No stays, Rate us opens the app's store page, Yes leaves.
     */
    @Test
    fun backOpensTheExitDialog() {
        openDashboard()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        var dialog = exitDialog()
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.nt_ad_layout)!!.visibility)
        dialog.findViewById<View>(R.id.tv_label_no)!!.performClick()
        assertFalse(dialog.isShowing)
        assertFalse(activity.isFinishing)
        assertEquals(R.id.dashBoardBFragment, destination())

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        dialog = exitDialog()
        dialog.findViewById<View>(R.id.tv_Rate_us)!!.performClick()
        assertEquals("market://details?id=" + activity.packageName, shadowOf(activity).nextStartedActivity.dataString)
        dialog.findViewById<View>(R.id.tv_label_yes)!!.performClick()
        assertFalse(dialog.isShowing)
        assertTrue(activity.isFinishing)
    }

    // Answers the dashboard's notification-permission request with a refusal.
    private fun refuseNotifications() {
        while (shadowOf(activity).nextStartedActivity != null) Unit    // the request's own intent, and earlier ones
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        idle()
    }

    /** Refused notifications open the popup: Settings opens the app's details, Skip only closes it. */
    @Test
    fun refusedNotificationsOpenThePopup() {
        openDashboard()
        refuseNotifications()
        var popup = ShadowDialog.getLatestDialog()
        assertTrue(popup.isShowing)
        popup.findViewById<View>(R.id.mcv_setting_btn)!!.performClick()
        assertFalse(popup.isShowing)
        val settings = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        assertEquals("package:" + activity.packageName, settings.dataString)

        // The dashboard asks again when it is shown again.
        tap(view(R.id.iv_menu))
        refuseNotifications()
        popup = ShadowDialog.getLatestDialog()
        popup.findViewById<View>(R.id.mcv_setting_skip)!!.performClick()
        assertFalse(popup.isShowing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    /** Settings, opened from the dashboard's menu: each row acts, back returns to the dashboard. */
    @Test
    fun settingsRowsAct() {
        openDashboard()
        view<View>(R.id.iv_menu).performClick()
        idleUntil { destination() == R.id.settingFragment && list(R.id.rv_more).adapter != null }
        val rows = list(R.id.rv_more)
        val titles = (0..5).map { item(R.id.rv_more, it).findViewById<TextView>(R.id.tv_title)!!.text.toString() }
        assertEquals(listOf("Downloaded animations", "Downloaded wallpapers", "Language", "Set alarm", "Privacy policy", "Share"), titles)

        fun row(position: Int): Int? {
            rows.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            idle()
            val reached = destination()
            nav.popBackStack(R.id.settingFragment, false)
            idle()
            return reached
        }
        assertEquals(R.id.downloadAnimationFragment, row(0))
        assertEquals(R.id.downloadWallpaperFragment, row(1))
        assertEquals(R.id.languageFragment, row(2))
        assertEquals(R.id.alarmFragment, row(3))

        assertEquals(R.id.settingFragment, row(4))
        val page = shadowOf(activity).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, page.component!!.className)
        assertEquals("https://www.apps.example/privacy", page.getStringExtra("privacy_policy"))

        while (shadowOf(activity).nextStartedActivity != null) Unit    // the earlier ones
        assertEquals(R.id.settingFragment, row(5))
        var chooser: Intent? = null
        idleUntil { shadowOf(activity).nextStartedActivity?.also { chooser = it } != null }
        val share = chooser!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("https://play.google.com/store/apps/details?id=" + activity.packageName, share.getStringExtra(Intent.EXTRA_TEXT))

        view<View>(R.id.btn_back).performClick()
        idle()
        assertEquals(R.id.dashBoardBFragment, destination())
    }
}
