/*
 * Loads the wallpapers screen from the local backend and checks the tab titles against the live,
 * panorama and statics strings, the one wallpaper in each tab by name, and the arguments the
 * download pager receives. Each showTab call selects its tab and waits for that tab's grid before
 * naming the items.
 */
package com.example.charginganimation.ui.wallpaperScreen

import com.example.charginganimation.LocalBackend
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.response.Wallpaper
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The Live / Panorama / Statics tabs show the API's wallpapers of their kind, and a tap opens
 * the download pager at the tapped wallpaper.
 */
@RunWith(RobolectricTestRunner::class)
class WallpaperTabsTest {
    private val server = LocalBackend.start()

    @After
    fun stop() = server.stop()

    @Test
    fun eachTabShowsItsKindAndATapOpensTheDownloadPager() {
        val screens = WallpaperScreens()
        val tabs = screens.openWallpapers()
        assertEquals(
            listOf(R.string.live, R.string.panorama, R.string.statics).map { screens.activity.getString(it) },
            (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() }
        )
        assertEquals(listOf("Blue flow"), screens.showTab(0).map { it.name })
        assertEquals(listOf("Indigo wide"), screens.showTab(1).map { it.name })
        assertEquals(listOf("Rose"), screens.showTab(2).map { it.name })

        screens.tapWallpaper(2, 0)
        assertEquals(R.id.downloadWallFragment, screens.navController.currentDestination!!.id)
        val args = screens.navController.currentBackStackEntry!!.arguments!!
        // The arguments carry the tapped index within its tab and that tab's whole list, here just
        // the one static wallpaper.
        assertEquals(0, args.getInt("position"))
        assertEquals("Rose", args.getParcelable<Wallpaper>("Wallpaper_Data_key")!!.name)
        assertEquals(listOf("wall-static-1"), args.getParcelableArrayList<Wallpaper>("allWallpaperList")!!.map { it.wallpaperId })
    }
}
