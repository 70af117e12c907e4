/*
 * Opens LockScreenActivity with extras naming an animation file and its extension, waits for its
 * setup, then checks which preview view is shown and what Apply does.
 * ShadowSettings.setCanDrawOverlays picks the branch: with overlay drawing allowed, Apply stores
 * the path and extension in prefManager, starts ChargingService and finishes. Without it, Apply
 * leads through a sheet to the system overlay settings, opened for a result, and nothing is stored
 * or started.
 */
package com.example.charginganimation.ui.lockScreen

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import androidx.media3.common.Player
import org.robolectric.RuntimeEnvironment
import app.ads2.InterstitialAdManager
import com.example.charginganimation.R
import com.example.charginganimation.main.service.ChargingService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSettings

@RunWith(RobolectricTestRunner::class)
class LockScreenActivityTest {
    private val app = RuntimeEnvironment.getApplication() as Context

    // No interstitial another test loaded is waiting: Apply then finishes at once.
    @Before
    fun noLoadedInterstitial() {
        InterstitialAdManager.interstitialAd = null
        InterstitialAdManager.isLoaded = false
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The preview plays the animation its extras name; Apply stores it and starts the charging service. */
    @Test
    fun applyStoresTheAnimationAndStartsTheService() {
        // Overlay drawing is allowed, so Apply takes the branch that stores and starts the
        // service.
        ShadowSettings.setCanDrawOverlays(true)
        // Both the key and the value of the third extra come from string resources.
        val intent = Intent(app, LockScreenActivity::class.java)
            .putExtra("anim", "/data/anim.gif")
            .putExtra("animation_extension", "gif")
            .putExtra(app.getString(R.string.classname), app.getString(R.string.downloadactivity))
        val controller = Robolectric.buildActivity(LockScreenActivity::class.java, intent).setup()
        val activity = controller.get()
        // A real 300 ms wait and then a looper run give work started off the main thread time to
        // post back before anything is checked.
        Thread.sleep(300); idle()
        val binding = activity.binding!!
        // A gif extension shows the image view and hides the player; the mp4 case in the other
        // test shows the player instead.
        assertEquals(View.VISIBLE, binding.imageView.visibility)
        assertEquals(View.GONE, binding.playerView.visibility)

        binding.animApply.performClick()
        Thread.sleep(300); idle()
        // Both stored values are read back through the activity's own prefManager.
        assertEquals("/data/anim.gif", activity.prefManager.getLockScreenAnimation())
        assertEquals("gif", activity.prefManager.getString("animation_extension", ""))
        // Takes the first service start the shadow recorded; the component class name must be
        // ChargingService.
        val started = shadowOf(activity).nextStartedService
        assertEquals(ChargingService::class.java.name, started.component!!.className)
        assertTrue(activity.isFinishing)
    }

    /** Without the overlay permission, Apply first asks for it (the sheet, then the settings screen) and applies nothing. */
    @Test
    fun applyAsksForTheOverlayPermissionFirst() {
        // Overlay drawing is refused, so Apply must ask for the permission before anything else.
        ShadowSettings.setCanDrawOverlays(false)
        val intent = Intent(app, LockScreenActivity::class.java)
            .putExtra("anim", "/data/anim.mp4").putExtra("animation_extension", "mp4")
        val activity = Robolectric.buildActivity(LockScreenActivity::class.java, intent).setup().get()
        Thread.sleep(300); idle()
        assertEquals(View.VISIBLE, activity.binding!!.playerView.visibility)
        // The player is prepared: it loads the video, or reports why it can't.
        val player = activity.binding!!.playerView.player!!
        // A player still in STATE_IDLE with no error would mean it was never prepared; either a
        // later state or a recorded error passes.
        assertTrue(player.playbackState != Player.STATE_IDLE || player.playerError != null)

        activity.binding!!.animApply.performClick(); idle()
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        // The sheet's agree button is what leads to the overlay settings screen.
        sheet.findViewById<View>(R.id.agreebtn)!!.performClick(); idle()
        val asked = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, asked.intent.action)
        // The request code must match activity.requestCode so the activity can recognise the
        // result when it comes back.
        assertEquals(activity.requestCode, asked.requestCode)
        // The stored animation stays empty and no service is recorded, so nothing was applied.
        assertEquals("", activity.prefManager.getLockScreenAnimation())
        assertEquals(null, shadowOf(activity).nextStartedService)
    }
}
