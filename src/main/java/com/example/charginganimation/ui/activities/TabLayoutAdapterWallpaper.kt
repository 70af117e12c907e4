/*
 * Pager adapter whose page count and titles come from the pairs registered through addFragment,
 * while each page it creates is a new DownloadWallpaperFragment whatever the position.
 */
package com.example.charginganimation.ui.activities

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

    class TabLayoutAdapterWallpaper(supportFragmentManager: FragmentManager) :
        FragmentPagerAdapter(supportFragmentManager) {
        private val fragmentList1: ArrayList<Fragment> = ArrayList<Fragment>()
        private val fragmentTitleList1: ArrayList<String> = ArrayList<String>()
        override fun getCount(): Int {
            return fragmentList1.size
        }

        /**
         * The fragments stored by addFragment are not returned here; both branches build the same
         * fragment type.
         */
        override fun getItem(position: Int): Fragment {
            return if (position == 0) DownloadWallpaperFragment() else DownloadWallpaperFragment()
        }

        override fun getPageTitle(position: Int): CharSequence {
            return fragmentTitleList1[position]
        }

        /**
         * Both lists grow together, so index i holds the page and the title of the same tab and
         * getCount follows their size.
         */
        fun addFragment(fragment: Fragment, title: String) {
            fragmentList1.add(fragment)
            fragmentTitleList1.add(title)
        }
    }
