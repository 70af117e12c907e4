/*
 * Shows wallpapers in a tabbed pager, but only when a network is available at creation; otherwise
 * it shows an offline notice and requests nothing. Online, it asks the view model to fetch
 * wallpapers and observes two LiveData streams. The first is a boolean that toggles the progress
 * bar and, when true, asks the view model to build the pager list. The second is that list, which
 * rebuilds the tabs and installs a new pager adapter. Two listeners keep the selected tab and the
 * current page in step.
 */
package com.example.charginganimation.ui.activities

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.models.WallpaperPagerListModel
import com.example.charginganimation.databinding.ActivityWallpaperBinding
import app.util.hide
import app.util.AppUtils.isNetworkAvailable as isInternetAvailable
import com.example.charginganimation.ui.activities.ui.main.PageViewModel
import com.example.charginganimation.ui.activities.ui.main.SectionsPagerAdapter
import com.example.charginganimation.utilities.analyticsEvent
import com.google.android.material.tabs.TabLayout
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList

@AndroidEntryPoint
class WallpaperActivity : AppCompatActivity() {
    private val paperViewModel: PageViewModel by viewModels()
    private var binding: ActivityWallpaperBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWallpaperBinding.inflate(layoutInflater)
        setContentView(binding?.root)
        // The network is checked only once here, so coming back online later triggers no fetch
        // until the activity is created again.
        if (isInternetAvailable(this)) {
            binding?.tvCheckInternet?.hide()
            binding?.ivInternetIcon?.hide()
            paperViewModel.getWallpaper()
            // True means the data is ready: setUpPagerList is called with this activity and the
            // spinner is hidden. False keeps the spinner visible.
            paperViewModel.dataResponse.observe(this) { item ->
                if (item) {
                    paperViewModel.setUpPagerList(this)
                    binding?.progressBar?.visibility = View.INVISIBLE
                } else binding?.progressBar?.visibility =
                    View.VISIBLE
            }
            setObserver()
        } else {
            binding?.tvCheckInternet?.visibility = View.VISIBLE
            binding?.ivInternetIcon?.visibility = View.VISIBLE
        }
        analyticsEvent(
            getString(R.string.user_entered_wallpaper_activity),
            "Wallpaper_Screen"
        )
        setOnClickListener()
    }

    private fun setOnClickListener() {
        binding?.btnBack?.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
        // Tab positions 0 to 2 are used directly as page indexes.
        binding?.tabs?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                binding?.viewPager?.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            // This is left empty, so when onPageSelected selects the tab that is already selected,
            // nothing further happens and the two listeners do not loop.
            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        binding?.viewPager?.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Called when the currently selected ViewPager2 page changes
                binding?.tabs?.selectTab(binding?.tabs?.getTabAt(position))
            }
        })
    }

    private fun setObserver() {
        paperViewModel.wallpaperPagerMutableLiveData.observe(this) { wallPaperList ->
            setUpViewPager(wallPaperList)
        }
    }

    /**
     * This runs on every list emission, replacing the tabs and the adapter each time. The returned
     * value is just the activity's own binding field.
     */
    private fun setUpViewPager(wallpaperPagerList: ArrayList<WallpaperPagerListModel>): ActivityWallpaperBinding? {
        setupTabIconsAndTitle()
        val sectionsPagerAdapter = SectionsPagerAdapter(
            wallpaperPagerList, supportFragmentManager, lifecycle
        )
        binding?.viewPager?.adapter = sectionsPagerAdapter
        return binding
    }

    private fun setupTabIconsAndTitle() {
        // Clearing first stops repeated emissions from adding duplicate tabs.
        binding?.tabs?.removeAllTabs()
        binding?.tabs?.newTab()?.setText(getString(R.string.live))?.let { binding?.tabs?.addTab(it) }
        binding?.tabs?.newTab()?.setText(getString(R.string.panorama))?.let { binding?.tabs?.addTab(it) }
        binding?.tabs?.newTab()?.setText(getString(R.string.statics))?.let { binding?.tabs?.addTab(it) }

    }
}
