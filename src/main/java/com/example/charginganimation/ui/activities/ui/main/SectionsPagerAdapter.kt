package com.example.charginganimation.ui.activities.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import android.os.Bundle
import com.example.charginganimation.data.repository.models.WallpaperPagerListModel
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.ui.wallpaperScreen.wallpaperFragment.PlaceholderFragment

// A wallpaper tab: the app's wallpaper grid with the tab's list and name as its arguments.
private fun newInstance(wallpapers: ArrayList<Wallpaper>, tabName: String) = PlaceholderFragment().apply {
    arguments = Bundle().apply {
        putParcelableArrayList("wallpaper_list_fragment", wallpapers)
        putString("tab", tabName)
    }
}

/**
 * One page per list entry. Positions 0–2 carry the tab names Live, Panorama and Static, matching
 * the order built in setUpPagerList.
 */
class SectionsPagerAdapter(
    private var wallpaperPagerListModelList: ArrayList<WallpaperPagerListModel>,
    fragmentManager: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return wallpaperPagerListModelList.size
    }
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                newInstance(
                    wallpaperPagerListModelList[position].wallpaperList,
                    "Live"
                )
            }
            1 -> {
                newInstance(
                    wallpaperPagerListModelList[position].wallpaperList,
                    "Panorama"
                )
            }
            2 -> {
                newInstance(
                    wallpaperPagerListModelList[position].wallpaperList,
                    "Static"
                )
            }
            else -> {
                // Entries after the third still take their own list but are labelled "Live".
                newInstance(
                    wallpaperPagerListModelList[position].wallpaperList,
                    "Live"
                )
            }
        }
    }
}
