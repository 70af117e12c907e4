/*
 * Supplies one PlaceholderFragment per pager entry, giving each its wallpaper list and a fixed tab
 * label. The page count follows the list size, and the label is chosen by position: 0 is Live, 1
 * is Panorama and 2 is Static.
 */
package com.example.charginganimation.ui.activities.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.example.charginganimation.data.repository.models.WallpaperPagerListModel

class SectionsPagerAdapter(
    private var wallpaperPagerListModelList: ArrayList<WallpaperPagerListModel>,
    fragmentManager: FragmentManager, lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    override fun getItemCount(): Int {
        return wallpaperPagerListModelList.size
    }
    /**
     * The label depends on position, not on the model's title, so the list must keep the Live,
     * Panorama, Static order built in PageViewModel. Any position past 2 is labelled Live; for
     * example, a fourth entry at index 3 still opens with "Live".
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> {
                PlaceholderFragment.newInstance(
                    wallpaperPagerListModelList[position].wallpaperList,
                    "Live"
                )
            }
            1 -> {
                PlaceholderFragment.newInstance(
                    wallpaperPagerListModelList[position].wallpaperList,
                    "Panorama"
                )
            }
            2 -> {
                PlaceholderFragment.newInstance(
                    wallpaperPagerListModelList[position].wallpaperList,
                    "Static"
                )
            }
            else -> {
                PlaceholderFragment.newInstance(
                    wallpaperPagerListModelList[position].wallpaperList,
                    "Live"
                )
            }
        }
    }
}
