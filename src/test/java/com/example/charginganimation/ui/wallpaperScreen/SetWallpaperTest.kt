/*
 * Copies a stub image or video into the activity's filesDir, opens the set-wallpaper screen with
 * its path and extension, and presses the set button. For the image, the test checks the bitmap
 * that the shadow WallpaperManager holds and the return to the downloads screen. For the video, it
 * checks the intent started for a result. It then drives VideoLiveWallpaperService's engine by
 * hand through surface creation, visibility and surface destruction, as the system would.
 */
package com.example.charginganimation.ui.wallpaperScreen

import android.app.WallpaperManager
import android.content.ComponentName
import android.view.SurfaceView
import androidx.core.os.bundleOf
import app.livewallpaper.VideoLiveWallpaperService.VideoEngine
import com.example.charginganimation.R
import com.example.charginganimation.ui.wallpaperScreen.services.VideoLiveWallpaperService
import com.example.charginganimation.ui.wallpaperScreen.setWallpaper.SetWallpaperFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

/**
 * The set-wallpaper screen sets an image through WallpaperManager, and hands a video to the
 * live-wallpaper picker for VideoLiveWallpaperService, whose engine then plays it.
 */
@RunWith(RobolectricTestRunner::class)
class SetWallpaperTest {

    /**
     * The downloads screen is opened first so that it sits under set-wallpaper on the back stack,
     * where the image test expects to return.
     */
    private fun open(screens: WallpaperScreens, name: String, extension: String): SetWallpaperFragment {
        val file = File(screens.activity.filesDir, name)
        File("stubs/api-server/data/media/$name").copyTo(file, true)
        screens.open(R.id.downloadWallpaperFragment)
        return screens.open(
            R.id.setWallpaperFragment,
            bundleOf("wallpaperPath" to file.path, "wallpaperExtension" to extension)
        ) as SetWallpaperFragment
    }

    @Test
    fun setsAnImageThroughWallpaperManagerAndGoesBack() {
        val screens = WallpaperScreens()
        open(screens, "wall-rose.png", "png").binding!!.btnSetWallpaper.performClick()

        val manager = shadowOf(WallpaperManager.getInstance(screens.activity))
        // Setting the bitmap and navigating back can finish on other threads, so the test waits
        // for the destination before reading the bitmap.
        screens.idleUntil { screens.navController.currentDestination!!.id == R.id.downloadWallpaperFragment }
        val bitmap = manager.getBitmap(WallpaperManager.FLAG_SYSTEM)!!
        assertEquals(90 to 160, bitmap.width to bitmap.height)    // the file's image
    }

    @Test
    fun aVideoGoesToThePickerAndTheEnginePlaysIt() {
        val screens = WallpaperScreens()
        val fragment = open(screens, "clip-blue.mp4", "mp4")
        // The path is read back from the fragment so that the data source registered below matches
        // the one the engine opens.
        val path = fragment.wallpaperPath!!
        fragment.binding!!.btnSetWallpaper.performClick()
        screens.idle()

        val picker = shadowOf(screens.activity).nextStartedActivityForResult.intent
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.action)
        assertEquals(
            ComponentName(screens.activity, VideoLiveWallpaperService::class.java),
            picker.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)
        )

        // The system binds the picked service and shows its engine on a surface.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), ShadowMediaPlayer.MediaInfo(1000, 0))
        // The service is built and created through Robolectric, and the engine is cast to
        // VideoEngine to reach its mediaPlayer.
        val engine = Robolectric.buildService(VideoLiveWallpaperService::class.java).create().get()
            .onCreateEngine() as VideoEngine
        val holder = SurfaceView(screens.activity).holder
        engine.onSurfaceCreated(holder)
        // Idling between the callbacks runs whatever the engine queued on the main looper before
        // visibility is turned on.
        screens.idle()
        engine.onVisibilityChanged(true)
        val player = engine.mediaPlayer!!
        val shadow = shadowOf(player)
        assertEquals(DataSource.toDataSource(path), shadow.dataSource)
        assertTrue(player.isLooping)
        // A left volume of 0 means the video plays muted.
        assertEquals(0f, shadow.leftVolume)
        assertTrue(player.isPlaying)

        // Destroying the surface must release and drop the player: mediaPlayer becomes null, and
        // the shadow reaches END, the state that follows release().
        engine.onSurfaceDestroyed(holder)
        screens.idle()
        assertNull(engine.mediaPlayer)
        assertEquals(ShadowMediaPlayer.State.END, shadow.state)
    }
}
