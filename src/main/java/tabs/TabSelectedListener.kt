/*
 * Keeps the wallpaper pager in step with the tab bar: selecting a tab moves the pager to that
 * tab's position.
 */
package tabs

import com.example.charginganimation.ui.wallpaperScreen.wallpaperFragment.WallpaperFragment
import com.google.android.material.tabs.TabLayout

/**
 * The wallpaper tabs: a tapped tab shows its page.
 */
class TabSelectedListener(private val fragment: WallpaperFragment, private val kind: Int) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab) {
        // Does nothing once the binding is gone.
        fragment.binding?.viewPager?.currentItem = tab.position
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
