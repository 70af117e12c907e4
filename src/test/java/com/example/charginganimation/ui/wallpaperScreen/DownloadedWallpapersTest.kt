/*
 * Seeds the app's Room database and files directory with two downloaded wallpapers, then drives
 * the downloaded-wallpapers grid inside MainActivity through WallpaperScreens. The database comes
 * from the app's generated singleton component, so the screen reads the same rows the test
 * inserts. The single test runs in the order open, back, delete, back, store link. Each step idles
 * the main looper before the next, because the grid is rebuilt after every navigation.
 */
package com.example.charginganimation.ui.wallpaperScreen

import android.content.Intent
import android.view.View
import android.widget.Button
import app.cache.WallpaperEntity
import app.di.SingletonComponentImpl
import com.example.charginganimation.App
import com.example.charginganimation.R
import com.example.charginganimation.room.MyDataBase
import com.example.charginganimation.ui.downloadWallpaperScreen.DownloadWallpaperFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/**
 * The downloaded wallpapers (Room rows and their files) fill the grid; a tap opens one in the
 * set-wallpaper screen, its delete button removes file and row, and the footer opens the store.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadedWallpapersTest {

    /**
     * Copies a stub media file into filesDir, overwriting any earlier copy, and inserts a row that
     * points at it. The type is always "static", even for the mp4; only the extension differs.
     */
    private fun saved(db: MyDataBase, id: String, name: String, extension: String): File {
        val app = RuntimeEnvironment.getApplication()
        val file = File(app.filesDir, name).also { File("stubs/api-server/data/media/$name").copyTo(it, true) }
        db.getDao().insertAllWallpaper(WallpaperEntity(null, id, file.path, "static", extension, name, null, "thumb-$id"))
        return file
    }

    @Test
    fun theGridOpensDeletesAndLinksToTheStore() {
        val app = RuntimeEnvironment.getApplication() as App
        // The database is taken from the DI graph rather than built here, so the inserted rows
        // land in the instance the fragment queries.
        val db = (app.generatedComponent() as SingletonComponentImpl).databaseProvider.get() as MyDataBase
        val rose = saved(db, "wall-static-1", "wall-rose.png", "png")
        val clip = saved(db, "wall-live-1", "clip-blue.mp4", "mp4")
        val screens = WallpaperScreens()
        val fragment = screens.open(R.id.downloadWallpaperFragment) as DownloadWallpaperFragment
        val grid = fragment.binding!!.recyclerView
        // The test waits for both rows and for position 1 to be bound, since
        // findViewHolderForAdapterPosition returns null for a row not yet laid out.
        screens.idleUntil { grid.adapter?.itemCount == 2 && grid.findViewHolderForAdapterPosition(1) != null }

        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        screens.idle()
        assertEquals(R.id.setWallpaperFragment, screens.navController.currentDestination!!.id)
        val args = screens.navController.currentBackStackEntry!!.arguments!!
        // The first inserted row, the rose png, sits at position 0, and its path and extension are
        // handed on as separate arguments.
        assertEquals(rose.path to "png", args.getString("wallpaperPath") to args.getString("wallpaperExtension"))
        screens.navController.popBackStack()
        screens.idle()

        // Popping back recreates the fragment's view, so the list is looked up again rather than
        // reusing grid.
        val list = (screens.current() as DownloadWallpaperFragment).binding!!.recyclerView
        screens.idleUntil { list.findViewHolderForAdapterPosition(1) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.iv_thumb_delete_adapter)!!.performClick()
        // Confirming in the dialog removes both the file and the row.
        ShadowAlertDialog.getLatestAlertDialog().findViewById<Button>(R.id.btn_delete)!!.performClick()
        // The row below moves up; tapped before the list reloads, it opens its own wallpaper.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(list.height, View.MeasureSpec.EXACTLY))
        list.layout(list.left, list.top, list.right, list.bottom)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(clip.path, screens.navController.currentBackStackEntry!!.arguments!!.getString("wallpaperPath"))
        screens.navController.popBackStack()
        screens.idle()
        val reloaded = (screens.current() as DownloadWallpaperFragment).binding!!.recyclerView
        // The test waits for the reloaded grid to hold one row before checking the file and the
        // database.
        screens.idleUntil { reloaded.adapter?.itemCount == 1 }
        assertFalse(rose.exists())
        assertEquals(listOf("wall-live-1"), db.getDao().getAllWallpaper().map { it.getWallpaperIds() })

        (screens.current() as DownloadWallpaperFragment).binding!!.dataHolder.nativeAdLayout.performClick()
        // The footer starts an ACTION_VIEW intent with a market URI; only its action and scheme
        // are checked.
        val store = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("market", store.data!!.scheme)
    }
}
