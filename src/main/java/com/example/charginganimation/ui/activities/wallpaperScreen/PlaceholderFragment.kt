/*
 * Shows one tab of wallpapers as a three-column grid. The wallpaper list and the downloaded list
 * arrive through fragment arguments in onCreate. The binding is built by hand in onCreateView, and
 * onViewCreated attaches a WallpaperAdapter that receives both lists and this fragment.
 * openWallpaper passes a chosen wallpaper, its list and its position to openWallpaperScreen inside
 * the fragment's lifecycleScope.
 */
package com.example.charginganimation.ui.activities.wallpaperScreen

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.response.Wallpaper
import fragmentbindings.FragmentWallpaperBinding
import kotlinx.coroutines.launch
import prefs.PrefUtil
import views.ViewLookup
import wallpaperadapter.WallpaperAdapter

class PlaceholderFragment : Fragment() {
    var wallpapersList: ArrayList<Wallpaper>? = null
    var downloadedList: ArrayList<Wallpaper>? = null
    var binding: FragmentWallpaperBinding? = null
    var prefUtil: PrefUtil? = null

    fun openWallpaper(wallpaper: Wallpaper, list: ArrayList<Wallpaper>, position: Int) {
        // The call runs in lifecycleScope, so it is cancelled if the fragment is destroyed before
        // it finishes.
        lifecycleScope.launch {
            openWallpaperScreen(this@PlaceholderFragment, position, list, wallpaper)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Log.d("TAGDEstory", "onCreate: tabs")
        // Any exception while reading the arguments is swallowed and leaves the lists null. A
        // missing Bundle also leaves them null through the safe calls.
        try {
            wallpapersList = arguments?.getParcelableArrayList<Wallpaper>("wallpaper_list_fragment")
            downloadedList = arguments?.getParcelableArrayList<Wallpaper>(
                "downloaded_list_wallpapers"
            )
            arguments?.getString("tab")
        } catch (e: Exception) {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_wallpaper, container, false)
        val root = view as ConstraintLayout
        // The grid is the only required view. If it is absent, the fragment fails here with an
        // exception naming its resource.
        val rvWallpaperId = R.id.rv_Wallpaper
        val rvWallpaper = ViewLookup.findChildViewById(rvWallpaperId, view) as RecyclerView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(rvWallpaperId)
            )
        binding = FragmentWallpaperBinding(root, rvWallpaper)
        return root
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.d("TAGDEstory", "onDestroy: tabs")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // prefUtil stays null when the fragment is not attached to an activity.
        activity?.let { prefUtil = PrefUtil(it) }
        binding?.let {
            with(it.rvWallpaper) {
                layoutManager = GridLayoutManager(
                    activity,
                    3
                )
                // With no wallpaper list the adapter is null and the grid stays empty.
                // downloadedList may be null when it is passed to the adapter.
                adapter =
                    wallpapersList?.let { arrayList ->
                        WallpaperAdapter(
                            arrayList,
                            downloadedList,
                            this@PlaceholderFragment
                        )
                    }
            }
        }
    }
}
