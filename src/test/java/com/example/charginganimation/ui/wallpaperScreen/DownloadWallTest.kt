/*
 * Downloads a wallpaper served by the local backend through the download pager, then checks the
 * Room row, the saved file's bytes against the stub media and the Apply path. download() opens the
 * wallpapers screen and taps the first wallpaper of a tab. It then clicks a view that the caller
 * picks on the current page, waits until the fragment's items fill, and reads back the one stored
 * row. page() waits until the pager's inner RecyclerView has a holder at the current item before
 * returning it.
 */
package com.example.charginganimation.ui.wallpaperScreen

import android.view.View
import app.cache.WallpaperEntity
import app.wallpaper.download2.DownloadViewHolder
import com.example.charginganimation.LocalBackend
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.ui.wallpaperScreen.downloadWallpaperFragment.DownloadWallFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

/**
 * The download pager downloads a tapped wallpaper (a premium one behind the rewarded ad),
 * keeps it in Room, and its Apply opens the set-wallpaper screen with the file.
 */
@RunWith(RobolectricTestRunner::class)
class DownloadWallTest {
    private val server = LocalBackend.start()

    @After
    fun stop() = server.stop()

    private fun page(screens: WallpaperScreens): DownloadViewHolder {
        val pager = (screens.current() as DownloadWallFragment).binding!!.viewPager!!
        // ViewPager2 holds its pages in an inner RecyclerView as its first child, and the holder
        // at currentItem is the page on screen.
        val grid = pager.getChildAt(0) as androidx.recyclerview.widget.RecyclerView
        screens.idleUntil { grid.findViewHolderForAdapterPosition(pager.currentItem) != null }
        return grid.findViewHolderForAdapterPosition(pager.currentItem) as DownloadViewHolder
    }

    private fun download(screens: WallpaperScreens, tab: Int, tap: (DownloadViewHolder) -> View): WallpaperEntity {
        screens.openWallpapers()
        screens.tapWallpaper(tab, 0)
        val fragment = screens.current() as DownloadWallFragment
        tap(page(screens)).performClick()
        screens.idleUntil { fragment.items.isNotEmpty() }
        // single() fails if the download left no row or more than one, so the table must start
        // empty in each test.
        return fragment.db.getDao().getAllWallpaper().single()
    }

    @Test
    fun aPremiumImageDownloadsAfterTheRewardedAdAndApplyOpensIt() {
        val screens = WallpaperScreens()
        // The premium panorama: its unlock button runs the rewarded ad, whose reward downloads it.
        val row = download(screens, 1) { it.binding.containerView }
        val file = File(row.getWallpaperPath()!!)
        // The arrays are compared as lists because ByteArray equality compares identity, not
        // content; the panorama's file is the indigo jpeg.
        assertEquals(File("stubs/api-server/data/media/wall-indigo.jpeg").readBytes().toList(), file.readBytes().toList())
        assertEquals(listOf("wall-panorama-1", "panorama", "jpeg"), listOf(row.getWallpaperIds(), row.getWallpaperType(), row.getWallpaperExtension()))

        // The test waits for the divider to become visible before tapping the title, which here
        // acts as Apply.
        screens.idleUntil { page(screens).binding.dividerView.visibility == View.VISIBLE }
        page(screens).binding.titleText.performClick()
        screens.idleUntil { screens.navController.currentDestination!!.id == R.id.setWallpaperFragment }
        val args = screens.navController.currentBackStackEntry!!.arguments!!
        assertEquals(file.path, args.getString("downloaded_path"))
        assertEquals("Indigo wide", args.getParcelable<Wallpaper>("Wallpaper_Data_key")!!.name)
    }

    @Test
    fun aLiveWallpaperDownloadsItsVideo() {
        val screens = WallpaperScreens()
        // Tab 0 is the live tab; its download starts from the footer view rather than the premium
        // container.
        val row = download(screens, 0) { it.binding.footerView }
        assertEquals(File("stubs/api-server/data/media/clip-blue.mp4").readBytes().toList(), File(row.getWallpaperPath()!!).readBytes().toList())
        assertEquals(listOf("wall-live-1", "live", "mp4"), listOf(row.getWallpaperIds(), row.getWallpaperType(), row.getWallpaperExtension()))
    }
}
