/*
 * Hosts a single-tab pager screen for downloaded items. onCreate inflates the view binding and
 * builds a TabLayoutAdapter holding one DownloadAnimationFragment titled with the Animation
 * string. It attaches that adapter to the ViewPager and links the TabLayout to the pager, so the
 * tabs follow the adapter's pages. The back button goes through the back-press dispatcher, and
 * entering the screen logs one analytics event.
 */
package com.example.charginganimation.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.example.charginganimation.R
import com.example.charginganimation.adapters.TabLayoutAdapter
import com.example.charginganimation.databinding.ActivityDownloadedWallpaperBinding
import com.example.charginganimation.fragments.DownloadAnimationFragment
import com.example.charginganimation.utilities.analyticsEvent
import com.google.android.material.tabs.TabLayout

@Suppress("DEPRECATION", "UNUSED_ANONYMOUS_PARAMETER")
class DownloadedFiels : AppCompatActivity() {

    private lateinit var binding: ActivityDownloadedWallpaperBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadedWallpaperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val tabLayout: TabLayout = binding.tablayout
        val viewPagerMain: ViewPager = binding.viewPager

        // The adapter is set before linking, so the tab layout can build its tabs from the
        // adapter's page titles when setupWithViewPager runs.
        setupViewPager(viewPagerMain)
        tabLayout.setupWithViewPager(viewPagerMain)
        setClickListeners()

        analyticsEvent("User_Entered_DownloadedFilesActivity",
            "User_Entered_DownloadedFilesActivity")

    }

    private fun setClickListeners(){
        binding.btnBack.setOnClickListener {
            // Going through the dispatcher lets any registered back callbacks run before the
            // activity finishes.
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun setupViewPager(viewpager: ViewPager) {
        val adapter = TabLayoutAdapter(supportFragmentManager)
        adapter.addFragment(DownloadAnimationFragment(), resources.getString(R.string.Animation))
        viewpager.adapter = adapter
    }
}
