/*
 * Runs one of two fragment actions chosen by kind. Kind 0 leaves the download screen by navigating
 * up, but only while the fragment is attached, the download destination is on top and the activity
 * is not finishing. Any other kind takes a list of cached wallpapers and appends it to the
 * fragment's items. It then either builds and configures the pager or shows the empty-state
 * animation.
 */
package app.wallpaper.download2

import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import animation.download.ScalePageTransformer
import app.cache.WallpaperEntity
import app.util.hide
import app.util.show
import com.example.charginganimation.R
import com.example.charginganimation.ui.wallpaperScreen.downloadWallpaperFragment.DownloadWallFragment

internal class DownloadWallFragmentAction(
    private val fragment: DownloadWallFragment,
    private val kind: Int
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?): Unit {
        when (kind) {
            0 -> {
            if (fragment.isAdded) {
                val navController = fragment.findNavController()
                val backStackEntry = navController.currentBackStackEntry
                // Checking the top destination stops a late call from popping a different screen.
                if (backStackEntry != null && backStackEntry.destination.id == R.id.downloadWallFragment) {
                    val activity = fragment.activity
                    if (activity != null && !activity.isFinishing) {
                        fragment.findNavController().navigateUp()
                    }
                }
            }
        }

            else -> {
                // p1 must be an ArrayList of WallpaperEntity; a null or another type makes this
                // cast throw.
                val newItems = p1 as ArrayList<WallpaperEntity>
                fragment.items.addAll(newItems)
                // The pager is built only when allWallpapers has entries; the appended items alone
                // do not decide it.
                if (!fragment.allWallpapers.isNullOrEmpty()) {
                    fragment.binding?.lottieView?.hide()
                    fragment.mContext?.let {
                        fragment.wallpaperAdapterForViewPager = WallpaperAdapter(
                            it,
                            fragment.prefManager,
                            fragment.allWallpapers,
                            fragment.items,
                            fragment,
                            fragment,
                            fragment,
                            fragment,
                            fragment.headers,
                            fragment.requireActivity()
                        )
                    }
                    fragment.binding?.viewPager?.adapter = fragment.wallpaperAdapterForViewPager
                    // Keeps three pages laid out on each side of the current one, and turning off
                    // clipping lets the neighbouring pages show at the edges.
                    fragment.binding?.viewPager?.offscreenPageLimit = 3
                    fragment.binding?.viewPager?.clipToPadding = false
                    fragment.binding?.viewPager?.clipChildren = false

                    val compositePageTransformer = CompositePageTransformer().apply {
                        addTransformer(MarginPageTransformer(40))
                        addTransformer(ScalePageTransformer(0))
                    }
                    fragment.binding?.viewPager?.setPageTransformer(compositePageTransformer)
                    if (fragment.mContext != null) {
                        // Posting defers setCurrentItem until the pager has handled the adapter
                        // just set.
                        fragment.binding?.viewPager?.post {
                            fragment.setCurrentItem()
                        }
                    }

                } else {
                    fragment.binding?.lottieView?.show()
                    fragment.binding?.viewPager?.hide()
                }
            }
        }
    }
}
