package pager

import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.g_2
import com.example.charginganimation.ui.wallpaperScreen.wallpaperFragment.WallpaperFragment

/**
 * The wallpaper pages: the shown page selects its tab and becomes the category (g_2.wallpaperCategoryTab) that a
 * download is filed under.
 */
class PageChangeCallback(private val fragment: WallpaperFragment, private val kind: Int) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        g_2.wallpaperCategoryTab = position
        fragment.binding?.tabs?.let { it.selectTab(it.getTabAt(position)) }
    }
}
