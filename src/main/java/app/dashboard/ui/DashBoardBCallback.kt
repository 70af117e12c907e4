/*
 * Routes one dashboard event per call to DashBoardBFragment. The integer type, fixed when the
 * callback is built, decides what each invoke does. Navigation types check
 * AppAdSettings.adsEnabled: when ads are on they hand a key string to showAdThenDispatch,
 * otherwise they call the matching navigate method. Settings and plan navigate only after checking
 * the current destination and the activity. Data types copy the delivered list into a list the
 * fragment owns, attach an adapter built on that list and switch section visibility. View changes
 * go through fragment.binding?, so they are skipped while the binding is null.
 */
package app.dashboard.ui

import android.content.Context
import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.config.AppAdSettings
import app.language.WallpaperLiveItem
import app.util.AppUtils
import com.example.charginganimation.R
import com.example.charginganimation.ui.dashBoardScreenb.DashBoardBFragment

/**
 * The runtime type expected for value depends on type: a list for 3, 5, 6, 7 and 9, a String for 4
 * and a WallpaperLiveItem for 8. Other types ignore value. A payload of the wrong type makes the
 * cast throw.
 */
class DashBoardBCallback(
    private val fragment: DashBoardBFragment,
    private val type: Int
) : (Any?) -> Unit {

    /**
     * Same as the primary constructor; the context is not kept.
     */
    constructor(fragment: DashBoardBFragment, context: Context, type: Int) : this(fragment, type)

    /**
     * Runs the branch for this instance's type. The same instance can be invoked any number of
     * times, and each call repeats the whole branch.
     */
    override fun invoke(value: Any?) {
        when (type) {
            0 -> {
                if (AppAdSettings.adsEnabled) {
                    // The key and empty second argument go to the fragment's ad path. Navigation
                    // for the ads-off case happens only in the else branch here.
                    fragment.showAdThenDispatch("Download_wallpaper", "")
                } else {
                    fragment.navigateToDownloadWallpaper()
                }
            }

            1 -> {
                if (AppAdSettings.adsEnabled) {
                    fragment.showAdThenDispatch("Download_animations", "")
                } else {
                    fragment.navigateToDownloadAnimation()
                }
            }

            2 -> {
                // Does nothing when fragmentContext is null.
                fragment.fragmentContext?.let { AppUtils.openPlayStore(it) }
            }

            3 -> {
                // Null and empty lists both hide the animation section. Only a non-empty list
                // shows it.
                val value = value as ArrayList<Any>?
                if (value == null) {
                    fragment.binding?.apply {
                        constraintLayout25.visibility = View.GONE
                        constraintLayout27.visibility = View.GONE
                        rvAnimations.visibility = View.GONE

                    }
                } else {
                    if (value.isNotEmpty()) {
                        // Clearing first means the list holds only the latest delivery. Two
                        // deliveries of 3 and 5 items leave 5, not 8. The adapter below is built
                        // on this same list object.
                        fragment.pendingItems.clear()
                        fragment.pendingItems.addAll(value)
                        fragment.binding?.apply {
                            constraintLayout25.visibility = View.VISIBLE
                            constraintLayout27.visibility = View.VISIBLE
                            rvAnimations.visibility = View.VISIBLE
                            // If fragmentContext is null the section becomes visible but gets no
                            // new adapter.
                            fragment.fragmentContext?.let {
                                // Mode 0 makes the adapter cast every pendingItems entry to
                                // AnimationsDownloaded.
                                val mediaAdapter =
                                    MediaPreviewAdapter(
                                        fragment.pendingItems,
                                        fragment,
                                        it,
                                        0
                                    )
                                // The layout manager is set before the adapter, which gives a
                                // horizontal row that is not reversed.
                                fragment.binding?.rvAnimations?.layoutManager =
                                    LinearLayoutManager(
                                        it,
                                        LinearLayoutManager.HORIZONTAL,
                                        false
                                    )
                                rvAnimations.adapter = mediaAdapter
                            }
                        }
                    } else {
                        fragment.binding?.apply {
                            constraintLayout25.visibility = View.GONE
                            constraintLayout27.visibility = View.GONE
                            rvAnimations.visibility = View.GONE

                        }
                    }
                }
            }

            4 -> {
                val value = value as String
                // Type 4 only ends loading: it hides all three shimmer placeholders and leaves the
                // lists as they are.
                fragment.binding?.shimmerViewContainer?.visibility = View.GONE
                fragment.binding?.shimmerViewContainerBanners?.visibility = View.GONE
                fragment.binding?.shimmerViewContainerAnim?.visibility = View.GONE
            }

            5 -> {
                val ads = value as MutableList<Any>
                // Each banner click comes back through a new callback of type 8. That callback
                // expects a WallpaperLiveItem and follows the Wallpapers ad or navigation path.
                fragment.adapterForWallpaper = MultiViewAdapter(ads, DashBoardBCallback(fragment, 8))
                fragment.binding?.banners?.layoutManager =
                    LinearLayoutManager(
                        fragment.fragmentContext,
                        RecyclerView.HORIZONTAL,
                        false
                    )
                // The adapter is stored on the fragment before it is attached, so the fragment can
                // reach the banner list later.
                fragment.binding?.banners?.adapter = fragment.adapterForWallpaper
            }

            6 -> {
                // Mirrors type 3 but uses animationItems and rvAnimationsLive. Null or empty hides
                // the live section.
                val value = value as ArrayList<Any>?

                if (value == null) {
                    fragment.binding?.apply {
                        constraintLayout28.visibility = View.GONE
                        constraintLayout29.visibility = View.GONE
                        rvAnimationsLive.visibility = View.GONE

                    }
                } else {
                    if (value.isNotEmpty()) {
                        fragment.animationItems.clear()
                        fragment.animationItems.addAll(value)

                        fragment.binding?.apply {
                            constraintLayout28.visibility = View.VISIBLE
                            constraintLayout29.visibility = View.VISIBLE
                            rvAnimationsLive.visibility = View.VISIBLE
                            fragment.fragmentContext?.let {
                                // Mode 1 makes the adapter treat every animationItems entry as a
                                // WallpaperEntity.
                                val mediaAdapter =
                                    MediaPreviewAdapter(
                                        fragment.animationItems,
                                        fragment,
                                        it,
                                        1
                                    )
                                rvAnimationsLive.layoutManager =
                                    LinearLayoutManager(
                                        it,
                                        LinearLayoutManager.HORIZONTAL,
                                        false
                                    )

                                rvAnimationsLive.adapter = mediaAdapter
                            }
                        }
                    } else {
                        fragment.binding?.apply {
                            constraintLayout28.visibility = View.GONE
                            constraintLayout29.visibility = View.GONE
                            rvAnimationsLive.visibility = View.GONE

                        }
                    }
                }
            }

            7 -> {
                // Three states. Null means still loading: shimmer shows and the rows are invisible
                // but keep their space. Non-empty shows the wallpaper row. Empty shows the
                // category row.
                val value = value as List<Any>?

                if (value == null) {
                    fragment.binding?.apply {
                        shimmerViewContainerWall.visibility = View.VISIBLE
                        rvWallpapers.visibility = View.INVISIBLE
                        tvWalCat.visibility = View.INVISIBLE
                        rvWallCat.visibility = View.INVISIBLE
                    }
                } else {
                    if (value.isNotEmpty()) {
                        fragment.wallpaperItems.clear()
                        fragment.wallpaperItems.addAll(
                            value
                        )

                        // fragment.adapter is also assigned by type 9, so it holds whichever of
                        // the two lists arrived last.
                        fragment.adapter = CategoryAdapter(
                            fragment.wallpaperItems,
                            fragment.headersForGlide,
                            fragment.isConnected,
                            fragment
                        )
                        fragment.binding?.apply {
                            rvWallpapers.layoutManager =
                                LinearLayoutManager(
                                    fragment.context,
                                    RecyclerView.HORIZONTAL,
                                    false
                                )
                            rvWallpapers.adapter = fragment.adapter
                            // With data present the category title and row stay invisible, so only
                            // the wallpaper row shows.
                            shimmerViewContainerWall.visibility = View.INVISIBLE
                            rvWallpapers.visibility = View.VISIBLE
                            tvWalCat.visibility = View.INVISIBLE
                            rvWallCat.visibility = View.INVISIBLE
                        }
                    } else {
                        fragment.binding?.apply {
                            // An empty list still makes rvWallpapers visible, with the adapter it
                            // had before, and reveals the category title and row.
                            shimmerViewContainerWall.visibility = View.INVISIBLE
                            rvWallpapers.visibility = View.VISIBLE
                            tvWalCat.visibility = View.VISIBLE
                            rvWallCat.visibility = View.VISIBLE
                        }
                    }
                }
            }

            8 -> {
                // The cast only checks the payload type. The path taken is the same as type 14.
                val value = value as WallpaperLiveItem
                if (AppAdSettings.adsEnabled) {
                    fragment.showAdThenDispatch("Wallpapers", "")
                } else {
                    fragment.navigateToWallpapers()
                }
            }

            9 -> {
                // Same three states as type 7, applied to popularItems and the popular views.
                val value = value as List<Any>?

                if (value == null) {
                    fragment.binding?.apply {
                        shimmerViewContainerPopWall.visibility = View.VISIBLE
                        rvPoppars.visibility = View.INVISIBLE
                        tvPopCat.visibility = View.INVISIBLE
                        rvPopPowCat.visibility = View.INVISIBLE
                    }
                } else {
                    if (value.isNotEmpty()) {
                        fragment.popularItems.clear()
                        fragment.popularItems.addAll(
                            value
                        )

                        fragment.adapter = CategoryAdapter(
                            fragment.popularItems,
                            fragment.headersForGlide,
                            fragment.isConnected,
                            fragment
                        )
                        fragment.binding?.apply {
                            rvPoppars.layoutManager =
                                LinearLayoutManager(
                                    fragment.fragmentContext,
                                    RecyclerView.HORIZONTAL,
                                    false
                                )
                            rvPoppars.adapter = fragment.adapter
                            shimmerViewContainerPopWall.visibility = View.INVISIBLE
                            rvPoppars.visibility = View.VISIBLE
                            rvPopPowCat.visibility = View.INVISIBLE
                            tvPopCat.visibility = View.INVISIBLE
                        }
                    } else {
                        fragment.binding?.apply {
                            // Empty popular data shows rvPopPowCat and tvPopCat in place of the
                            // shimmer.
                            shimmerViewContainerPopWall.visibility = View.INVISIBLE
                            rvPoppars.visibility = View.VISIBLE
                            rvPopPowCat.visibility = View.VISIBLE
                            tvPopCat.visibility = View.VISIBLE
                        }
                    }
                }
            }

            10 -> {
                if (AppAdSettings.adsEnabled) {
                    fragment.showAdThenDispatch("Battery", "")
                } else {
                    // Ads off opens battery info directly; ads on sends the Battery key.
                    fragment.navigateToBatteryInfo()
                }
            }


            11 -> {
                if (AppAdSettings.adsEnabled) {
                    fragment.showAdThenDispatch("Alarm", "")
                } else {
                    // Ads off opens the alarm screen directly; ads on sends the Alarm key.
                    fragment.navigateToAlarm()
                }
            }

            12 -> {
                // The action id belongs to the dashboard destination. Navigating with it from any
                // other destination makes NavController throw, which can happen after a second tap
                // lands once the first has already left. The checks also skip a detached fragment
                // or a finishing activity.
                if (fragment.isAdded) {
                    val destination = fragment.findNavController().currentDestination
                    if (destination != null && destination.id == R.id.dashBoardBFragment) {
                        val activity = fragment.activity
                        if (activity != null && !activity.isFinishing) {
                            fragment.findNavController()
                                .navigate(R.id.action_dashBoardBFragment_to_settingFragment, null)
                        }
                    }
                }
            }

            13 -> {
                // Same guards as type 12, leading to the plan screen.
                if (fragment.isAdded) {
                    val destination = fragment.findNavController().currentDestination
                    if (destination != null && destination.id == R.id.dashBoardBFragment) {
                        val activity = fragment.activity
                        if (activity != null && !activity.isFinishing) {
                            fragment.findNavController()
                                .navigate(R.id.action_dashBoardBFragment_to_planFragment, null)
                        }
                    }
                }
            }

            14 -> {
                // Type 14 behaves exactly like type 8 but takes no payload.
                if (AppAdSettings.adsEnabled) {
                    fragment.showAdThenDispatch("Wallpapers", "")
                } else {
                    fragment.navigateToWallpapers()
                }
            }

            15 -> {
                // Ads on sends the Animations key; ads off opens the animation categories.
                if (AppAdSettings.adsEnabled) {
                    fragment.showAdThenDispatch("Animations", "")
                } else {
                    fragment.navigateToAnimationCategory()
                }
            }

            else -> {
                // Any type not listed, such as 16 or -1, acts like type 15.
                if (AppAdSettings.adsEnabled) {
                    fragment.showAdThenDispatch("Animations", "")
                } else {
                    fragment.navigateToAnimationCategory()
                }
            }
        }
    }
}
