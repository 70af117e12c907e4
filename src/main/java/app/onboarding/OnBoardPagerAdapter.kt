/*
 * Supplies ViewPager2 pages either from a fixed onboarding fragment list or from wallpaper tab
 * models. The mode field picks the path in both getItemCount and createFragment. Because items and
 * sourceData are untyped, each mode casts them to what it expects, and the secondary constructor
 * switches to mode 0 and stores a PreferenceManager.
 */
package app.onboarding

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.config.AppAdSettings
import app.nativeads.AdManager
import app.prefs.PreferenceManager
import com.example.charginganimation.data.repository.models.WallpaperPagerListModel
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.ui.onBoardViewPager.OnBoardFragment
import com.example.charginganimation.ui.wallpaperScreen.wallpaperFragment.PlaceholderFragment

/**
 * Hosts one Fragment per page. Mode 0 comes from the secondary constructor and serves a fragment
 * list. Mode 1 reads items as an ArrayList of
 * WallpaperPagerListModel and sourceData as a list of Wallpaper.
 */
class OnBoardPagerAdapter(
    val fragmentManager: FragmentManager,
    val lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    var mode = 1
    /**
     * The primary constructor leaves this unset, so in mode 1 it must be assigned before the pager
     * asks for a count.
     */
    lateinit var items: List<Any>
    var sourceData: Any? = null

    constructor(
        fragment: OnBoardFragment,
        items: List<Fragment>,
        activity: FragmentActivity
    ) : this(fragment.childFragmentManager, fragment.lifecycle) {
        mode = 0
        this.items = items
        sourceData = PreferenceManager(activity)
    }

    override fun getItemCount(): Int {
        when (mode) {
            0 -> return items.size
        }
        // Mode 1 needs items to be an ArrayList, and any other List type throws ClassCastException
        // here.
        return (items as ArrayList<*>).size
    }

    override fun createFragment(position: Int): Fragment {
        return when (mode) {
            0 -> {
                val preferenceManager = sourceData as PreferenceManager
                val isSubscribed: Boolean
                // The checks are case-sensitive, and the monthly plan is checked first. For
                // example, monthly "basic" with yearly "pro_yearly" fails the first test, then
                // contains "year", so the user counts as subscribed.
                if (preferenceManager.getString("SUBSCRIPTION_PLAN_MONTHLY").contains("monthly", false)) {
                    com.bumptech.glide.g_2.n = true
                    isSubscribed = true
                } else if (!preferenceManager.getString("SUBSCRIPTION_PLAN_YEARLY").contains("year", false)) {
                    com.bumptech.glide.g_2.n = false
                    isSubscribed = false
                } else {
                    com.bumptech.glide.g_2.n = true
                    isSubscribed = true
                }
                // Positions 1 and 2 always give list[1] and list[2], and other positions fall back
                // to list[0]. Position 3 gets list[3] only for non-subscribers with ads enabled
                // and the extra page setting on.
                val list = items
                if (isSubscribed) {
                    when (position) {
                        1 -> list[1]
                        2 -> list[2]
                        else -> list[0]
                    } as Fragment
                } else {
                    // Creates the shared AdManager on first use so the adsDisabled check has an
                    // instance to read.
                    if (AdManager.instance == null) {
                        AdManager.instance = AdManager()
                    }
                    val adManager = AdManager.instance
                    if (adManager != null && !adManager.adsDisabled) {
                        if (AppAdSettings.showExtraOnboardingPage) {
                            when (position) {
                                1 -> list[1]
                                2 -> list[2]
                                3 -> list[3]
                                else -> list[0]
                            } as Fragment
                        } else {
                            when (position) {
                                1 -> list[1]
                                2 -> list[2]
                                else -> list[0]
                            } as Fragment
                        }
                    } else {
                        when (position) {
                            1 -> list[1]
                            2 -> list[2]
                            else -> list[0]
                        } as Fragment
                    }
                }
            }
            else -> {
                // Position indexes items directly, so the page count and the models stay in step.
                val wallpaperPagerListModel =
                    (items as ArrayList<*>)[position] as WallpaperPagerListModel
                val wallpaperList =
                    wallpaperPagerListModel.wallpaperList
                // This is an unchecked generic cast: only a non-ArrayList fails here, and wrong
                // element types go into the Bundle unnoticed.
                val downloaded = sourceData as ArrayList<Wallpaper>
                val newInstance =
                    PlaceholderFragment()
                val args = Bundle()
                args.putParcelableArrayList(
                    "wallpaper_list_fragment",
                    wallpaperList
                )
                args.putParcelableArrayList(
                    "downloaded_list_wallpapers",
                    downloaded
                )
                // tab is always 0, so pages differ only in their wallpaper list.
                args.putInt("tab", 0)
                newInstance.arguments = args
                newInstance
            }
        }
    }
}
