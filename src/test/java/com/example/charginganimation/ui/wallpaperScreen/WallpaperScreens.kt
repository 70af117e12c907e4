package com.example.charginganimation.ui.wallpaperScreen

import android.os.Bundle
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.wallpaper.ItemAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.charginganimation.MainActivity
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.ui.wallpaperScreen.wallpaperFragment.PlaceholderFragment
import com.example.charginganimation.ui.wallpaperScreen.wallpaperFragment.WallpaperFragment
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * The wallpaper tests' way in: MainActivity as the launcher starts it, then its nav controller
 * moves to a wallpaper screen with the arguments its caller screen hands on.
 */
class WallpaperScreens {
    val activity: MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val navController: NavController =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first().navController

    fun open(destination: Int, args: Bundle? = null): Fragment {
        navController.navigate(destination, args)
        idle()
        return current()
    }

    /** The wallpapers screen once its tabs are built from the API's answer. */
    fun openWallpapers(): TabLayout {
        val fragment = open(R.id.wallpaperFragment) as WallpaperFragment
        val tabs = fragment.binding!!.tabs
        idleUntil { tabs.tabCount == 3 }
        return tabs
    }

    /** Selects a tab of the wallpapers screen and returns the wallpapers its grid shows. */
    fun showTab(index: Int): List<Wallpaper> {
        val fragment = current() as WallpaperFragment
        fragment.binding!!.tabs.getTabAt(index)!!.select()
        idleUntil { page(index)?.binding?.adapter != null }
        val grid = grid(index)
        return (0 until grid.adapter!!.itemCount).map { ((grid.adapter as ItemAdapter).items as List<*>)[it] as Wallpaper }
    }

    /** Taps a wallpaper of a tab's grid, as a user does, and waits for the download pager. */
    fun tapWallpaper(tab: Int, position: Int) {
        showTab(tab)
        val grid = grid(tab)
        idleUntil { grid.findViewHolderForAdapterPosition(position) != null }
        grid.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idleUntil { navController.currentDestination!!.id == R.id.downloadWallFragment }
    }

    private fun page(tab: Int) =
        (current() as WallpaperFragment).childFragmentManager.findFragmentByTag("f$tab") as PlaceholderFragment?

    private fun grid(tab: Int): RecyclerView = page(tab)!!.binding!!

    fun current(): Fragment =
        activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().first()
            .childFragmentManager.primaryNavigationFragment!!

    /** Runs the main looper until [done] holds: network and IO work ends on other threads. */
    fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            if (done()) return
            assertTrue("timed out", System.currentTimeMillis() < end)
            Thread.sleep(20)
        }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()
}
