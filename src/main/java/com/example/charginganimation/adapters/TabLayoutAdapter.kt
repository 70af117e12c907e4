/*
 * Backs a ViewPager whose page count and titles come from two parallel lists that addFragment
 * keeps the same length. getItem builds a new DownloadAnimationFragment for every position,
 * whatever fragment was added.
 */
package com.example.charginganimation.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.example.charginganimation.fragments.DownloadAnimationFragment

class TabLayoutAdapter(supportFragmentManager: FragmentManager) :
    FragmentPagerAdapter(supportFragmentManager) {

    private val fragmentList1 = ArrayList<Fragment>()
    private val fragmentTitleList1 = ArrayList<String>()

    override fun getCount(): Int {
        return fragmentList1.size
    }

    override fun getItem(position: Int): Fragment {
       return if (position==0){
           DownloadAnimationFragment()
       }else{
           DownloadAnimationFragment()
       }
    }

    override fun getPageTitle(position: Int): CharSequence {
        // The title index follows the order of addFragment calls, and a position past the added
        // titles throws IndexOutOfBoundsException.
        return fragmentTitleList1[position]
    }

    fun addFragment(fragment: Fragment, title: String) {
        fragmentList1.add(fragment)
        fragmentTitleList1.add(title)
    }


}
