/*
 * Handles taps on animation and wallpaper items. For an animation it records the position, trims
 * one entry and refreshes the list for non-subscribers while inline banners are active, then
 * either shows an interstitial that continues through FragmentCallback or opens the animation
 * directly. For a wallpaper it records the position, then shows an interstitial while the shared
 * AdHolder is active, or otherwise navigates straight to the download screen.
 */
package app.animation

import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ads.AdHolder
import app.config.AppAdSettings
import app.util.AppUtils
import app.wallpaper.ItemAdapter
import com.bumptech.glide.g_2
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.ui.wallpaperScreen.wallpaperFragment.PlaceholderFragment

/**
 * One click handler for two unrelated targets (an animation, kind 0; a wallpaper, kind 2). The
 * constructor used fixes kind, and kind picks the branch in invoke and how target and item are
 * cast back.
 */
class ItemClickAction : (Any?) -> Any? {
    val kind: Int
    /**
     * The adapter position captured when the row was bound, not looked up again at click time.
     */
    val index: Int
    val target: Any
    val item: Parcelable

    constructor(index: Int, target: AnimationAdapter, item: AnimationsCategoryModel) {
        this.kind = 0
        this.index = index
        this.target = target
        this.item = item
    }

    constructor(target: ItemAdapter, item: Wallpaper, index: Int) {
        this.kind = 2
        this.target = target
        this.item = item
        this.index = index
    }

    /**
     * The argument must be the clicked View. Any other type throws ClassCastException.
     */
    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                o as View
                val position = index
                g_2.animationPosition = position
                val adapter = target as AnimationAdapter
                val fragment = adapter.fragment
                val model = item as AnimationsCategoryModel
                val animations = adapter.animations
                val prefManager = fragment.prefManager
                // A subscriber has a monthly value of exactly "monthly" or a yearly value of
                // exactly "year", compared case-sensitively. Only non-subscribers reach the list
                // trimming.
                if (prefManager.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly", false)) {
                    g_2.n = true
                } else if (prefManager.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year", false)) {
                    g_2.n = true
                } else {
                    g_2.n = false
                    if (AppAdSettings.inlineBannerEnabled) {
                        if (AdHolder.instance == null) {
                            AdHolder.instance = AdHolder(4, false)
                        }
                        val adHolder = AdHolder.instance
                        if (adHolder != null && adHolder.isActive) {
                            // Removes the entry at index 2, or the last one when the list is shorter
                            runCatching {
                                // Worked cases: a size of 5 removes index 2, a size of 2 removes
                                // index 1, and a size of 0 gives lastIndex -1, so nothing is
                                // removed. runCatching prints any failure here so that the click
                                // still goes on to open the animation.
                                var removeIndex = 2
                                if (animations.size <= 2) {
                                    removeIndex = animations.lastIndex
                                }
                                if (removeIndex >= 0) {
                                    animations.removeAt(removeIndex)
                                }
                            }.exceptionOrNull()?.printStackTrace()
                            // With no fragment binding, the list is changed but not redrawn.
                            // notifyDataSetChanged rebinds every visible row.
                            fragment.binding?.let {
                                (it.recyclerView as RecyclerView).adapter?.notifyDataSetChanged()
                            }
                        }
                    }
                }
                val prefs = fragment.prefManager
                // The preferences are read again here, and this check picks between showing the
                // interstitial and opening the animation directly.
                if (prefs.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly", false)) {
                    g_2.n = true
                } else {
                    if (!prefs.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year", false)) {
                        g_2.n = false
                        // The interstitial path returns without opening anything itself, because
                        // FragmentCallback carries the model, position and list for afterwards.
                        // With no activity attached, the click opens nothing.
                        if (AppAdSettings.interstitialEnabled) {
                            val activity = fragment.activity
                            if (activity != null) {
                                AppUtils.showInterstitialAd(
                                    activity,
                                    fragment.prefManager,
                                    "YOUR_AD_UNIT_ID",
                                    true,
                                    true,
                                    FragmentCallback(fragment, model, position, animations)
                                )
                            }
                            return Unit
                        }
                        fragment.openAnimation(model, position, animations)
                        return Unit
                    }
                    // A yearly subscriber reaches this line and falls through to open the
                    // animation directly.
                    g_2.n = true
                }
                fragment.openAnimation(model, position, animations)
                return Unit
            }
            else -> {
                o as View
                val adapter = target as ItemAdapter
                // The host must be a PlaceholderFragment, and items is cast to
                // ArrayList<Wallpaper> without a check of its element type.
                val fragment = adapter.host as PlaceholderFragment
                val wallpaper = item as Wallpaper
                val list = adapter.items as ArrayList<Wallpaper>
                val position = index
                // g_2.wallpaperPosition is set before the ad decision, so it holds this position on both paths.
                g_2.wallpaperPosition = position
                if (AdHolder.instance == null) {
                    // Uses the no-argument constructor, unlike the ad-row path, so whichever path
                    // first finds no instance decides how the shared holder is built.
                    AdHolder.instance = AdHolder()
                }
                val adState = AdHolder.instance
                // While the banner holder is active, FragmentCallback does the navigation after the
                // interstitial. If there is no activity, nothing happens.
                if (adState != null && adState.isActive) {
                    val activity = fragment.activity
                    if (activity != null) {
                        AppUtils.showInterstitialAd(
                            activity,
                            fragment.prefManager!!,
                            "",
                            true,
                            true,
                            FragmentCallback(fragment, wallpaper, list, position)
                        )
                    }
                } else {
                    fragment.navigateToDownload(wallpaper, list, position)
                }
                return Unit
            }
        }
    }
}
