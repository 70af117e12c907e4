/*
 * Shows one tab's wallpapers in a single-column grid and opens the download screen for a chosen
 * wallpaper. onCreate reads the wallpaper list and the downloaded list from the fragment
 * arguments. onCreateView inflates the layout and keeps its RecyclerView, and onViewCreated builds
 * the ItemAdapter from those lists, so the arguments must be set before the fragment is created.
 * navigateToDownload packs the chosen wallpaper, its position and the full list into a Bundle, and
 * navigates only while the back stack's current destination is still the wallpaper screen.
 */
package com.example.charginganimation.ui.wallpaperScreen.wallpaperFragment

import androidx.navigation.fragment.findNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.response.Wallpaper
import dagger.hilt.android.AndroidEntryPoint
import app.prefs.PreferenceManager
import app.util.AppUtils
import app.wallpaper.ItemAdapter
import app.cache.WallpaperEntity

@AndroidEntryPoint
class PlaceholderFragment : Hilt_PlaceholderFragment() {
    /**
     * Built in onViewCreated only when the fragment has an activity, and stays null otherwise.
     */
    var prefManager: PreferenceManager? = null
    private var wallpaperList: ArrayList<Wallpaper>? = null
    private var downloadedList: ArrayList<WallpaperEntity>? = null
    // The tab's grid, the one view this fragment keeps.
    var binding: RecyclerView? = null


    /**
     * Returns without navigating when the fragment is detached, when the activity is finishing, or
     * when the current destination is no longer the wallpaper screen. Navigating with an action
     * that is not defined from the current destination throws, so the call is skipped once another
     * screen is on top.
     */
    fun navigateToDownload(
        wallpaper: Wallpaper?,
        allWallpaperList: ArrayList<Wallpaper>,
        position: Int
    ) {
        if (!isAdded) return
        val navController = findNavController()
        val currentDestination = navController.currentBackStackEntry?.destination
        if (currentDestination != null && currentDestination.id == R.id.wallpaperFragment) {
            val activity1 = activity
            if (activity1 != null && !activity1.isFinishing) {
                val transitionData = Bundle()
                transitionData.putInt("position", position)
                transitionData.putString("current_view", getString(R.string.wallpaper))
                // The list is copied into a fresh ArrayList, so later changes to the caller's list
                // do not reach the bundle.
                transitionData.putParcelableArrayList(
                    "allWallpaperList", ArrayList(
                        allWallpaperList
                    )
                )
                transitionData.putParcelable("Wallpaper_Data_key", wallpaper)
                findNavController().navigate(
                    R.id.action_wallpaperFragment_to_downloadWallFragment,
                    transitionData
                )
            }
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // Any exception while reading leaves both lists null. A null wallpaperList means
            // onViewCreated sets no adapter and the grid stays empty.
            wallpaperList = arguments?.getParcelableArrayList("wallpaper_list_fragment")
            downloadedList =
                arguments?.getParcelableArrayList("downloaded_list_wallpapers")
            arguments?.getInt("tab")
        } catch (ignored: Exception) {
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val rootView: View = inflater.inflate(R.layout.fragment_wallpaper, container, false)
        val rootLayout = rootView as ConstraintLayout
        val rvWallpaper =
            AppUtils.findViewByIdRecursive(R.id.rv_Wallpaper, rootView) as RecyclerView?
        if (rvWallpaper == null) {
            val missingId: String = rootView.resources.getResourceName(R.id.rv_Wallpaper)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
        binding = rvWallpaper
        return rootLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val fragmentActivity = activity
        if (fragmentActivity != null) {
            prefManager = PreferenceManager(fragmentActivity)
        }
        binding?.let { holder ->
            val recyclerView = holder
            // A span count of 1 lays the items out in one column.
            val gridLayoutManager = GridLayoutManager(activity, 1)
            recyclerView.layoutManager = gridLayoutManager
            val itemAdapter: ItemAdapter? = wallpaperList?.let {
                ItemAdapter(
                    it,
                    downloadedList,
                    this@PlaceholderFragment
                )
            }
            recyclerView.adapter = itemAdapter
        }
    }
}
