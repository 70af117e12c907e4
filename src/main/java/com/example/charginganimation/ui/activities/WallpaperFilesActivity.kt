/*
 * Hosts a back button and a ViewPager whose adapter holds one DownloadWallpaperFragment, titled
 * "Animation", so it shows a single page.
 */
package com.example.charginganimation.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import com.example.charginganimation.R
import com.example.charginganimation.databinding.ActivityWallpaperFilesBinding

class WallpaperFilesActivity : AppCompatActivity() {
    private var binding: ActivityWallpaperFilesBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWallpaperFilesBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // The pager is looked up by id in the layout that was just set, not read through the
        // binding. setupViewPager accepts null, in which case no adapter is attached.
        val viewPagerTab = findViewById<ViewPager>(R.id.viewPagerWallpaper)
        setupViewPager(viewPagerTab)
        setClickListeners()

    }

    private fun setupViewPager(tabviewpager: ViewPager?) {
        val adapter = TabLayoutAdapterWallpaper(supportFragmentManager)

        // Add fragments to the adapter with their titles
        adapter.addFragment(DownloadWallpaperFragment(), "Animation")

        // Set the adapter to the ViewPager
        tabviewpager?.adapter = adapter
    }

    private fun setClickListeners() {
        binding?.btnBack?.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
