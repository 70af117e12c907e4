package com.example.charginganimation.ui.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import androidx.viewpager.widget.ViewPager
import com.example.charginganimation.R
import com.example.charginganimation.databinding.ActivityWallpaperFilesBinding
import com.example.charginganimation.ui.downloadWallpaperScreen.DownloadWallpaperFragment

class WallpaperFilesActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    // Hosts the app's Hilt fragment: the component manager a Hilt activity has (as in MainActivity)
    private val hiltComponents by lazy { ActivityComponentManager(this) }
    override fun componentManager() = hiltComponents
    override fun generatedComponent(): Any = hiltComponents.generatedComponent()
    private var binding: ActivityWallpaperFilesBinding? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWallpaperFilesBinding.inflate(layoutInflater)
        setContentView(binding?.root)

        // Looked up by id rather than through the binding. If the lookup yields null,
        // setupViewPager leaves the pager without an adapter.
        val viewPagerTab = findViewById<ViewPager>(R.id.viewPagerWallpaper)
        setupViewPager(viewPagerTab)
        setClickListeners()

    }

    /**
     * The adapter holds one page, "Animation", built fresh on each onCreate.
     */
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
