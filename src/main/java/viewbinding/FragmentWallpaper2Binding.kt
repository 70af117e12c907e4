package viewbinding

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * Views of fragment_wallpaper2 that WallpaperFragment keeps; it sets each one in onCreateView.
 */
class FragmentWallpaper2Binding {
    lateinit var btnBack: AppCompatImageView
    lateinit var ivInternetIcon: ImageView
    lateinit var progressBar: ProgressBar
    lateinit var tabs: TabLayout
    lateinit var tvCheckInternet: TextView
    lateinit var viewPager: ViewPager2
}
