/*
 * Handles one of three callbacks for a WallpaperFragment, chosen by the index given at
 * construction, and casts the argument to what that case expects. Index 0 treats it as a clicked
 * View and navigates up. Index 1 builds the view pager from a list of pager models. Any other
 * index takes a nullable list of cached entities and uses it to switch between the loading, pager
 * and offline views.
 */
package app.wallpaper

import androidx.navigation.fragment.findNavController
import android.view.View
import com.example.charginganimation.R
import app.cache.WallpaperEntity
import com.example.charginganimation.data.repository.models.WallpaperPagerListModel
import com.example.charginganimation.data.repository.models.toWallpaperModel
import com.example.charginganimation.ui.wallpaperScreen.wallpaperFragment.WallpaperFragment

internal class WallpaperFragmentCallback(
    private val fragment: WallpaperFragment,
    private val index: Int,
) : Function1<Any?, kotlin.Unit> {

    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val view = p1 as View
                // Navigation happens only while the fragment is added, the current back-stack
                // destination is wallpaperFragment and the activity is not finishing. A repeated
                // tap after leaving therefore does nothing.
                if (fragment.isAdded) {
                    val entry = fragment.findNavController().currentBackStackEntry
                    if (entry != null && entry.destination.id == R.id.wallpaperFragment) {
                        val activity = fragment.activity
                        if (activity != null && !activity.isFinishing) {
                            fragment.findNavController().navigateUp()
                        }
                    }
                }

            }

            1 -> {
                val it = p1 as ArrayList<WallpaperPagerListModel>
                with(fragment) {
                    // The fragment's internetViewModel.wallpaperList is passed in as the entity
                    // list.
                    fragment.setupViewPager(it, fragment.internetViewModel.wallpaperList)
                }
            }

            else -> {
                val it = p1 as ArrayList<WallpaperEntity>?
                if (it == null) {
                    val binding = fragment.binding
                    if (binding != null) {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.tvCheckInternet.visibility = View.INVISIBLE
                        binding.ivInternetIcon.visibility = View.INVISIBLE
                        binding.viewPager.visibility = View.INVISIBLE
                    }
                } else if (it.isNotEmpty()) {
                    val binding = fragment.binding
                    if (binding != null) {
                        binding.progressBar.visibility = View.INVISIBLE
                        binding.tvCheckInternet.visibility = View.INVISIBLE
                        binding.viewPager.visibility = View.VISIBLE
                        binding.ivInternetIcon.visibility = View.INVISIBLE
                    }
                    with(fragment) {
                        fragment.setupViewPager(it.toWallpaperModel(), it)
                    }
                } else {
                    val binding = fragment.binding
                    if (binding != null) {
                        binding.progressBar.visibility = View.INVISIBLE
                        binding.tvCheckInternet.visibility = View.VISIBLE
                        binding.viewPager.visibility = View.INVISIBLE
                        binding.ivInternetIcon.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}
