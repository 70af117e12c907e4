/*
 * Copies the fragment's animation list and, for a user with neither stored plan, may add one
 * banner ad item near the top. The item is added when banner ads are enabled and the shared
 * AdHolder is active. The list, with or without the ad item, then goes to BannerAdGridSetup on the
 * main dispatcher.
 */
package app.animation

import android.content.Context
import ads.AdHolder
import app.config.AppAdSettings
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import com.example.charginganimation.ui.animationScreen.subCategoryFragment.AnimationFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionAdInjector(
    private val fragment: AnimationFragment,
    private val context: Context
) {

    suspend operator fun invoke() {
        // The copy keeps fragment.animationList itself unchanged by the insert.
        val mutableList = fragment.animationList.toMutableList()
        val prefManager = fragment.prefManager

        // Either stored plan marks the user as subscribed; free users get a banner item near the top of the list.
        if (prefManager.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly", false)) {
            com.bumptech.glide.g_2.n = true
        } else {
            if (prefManager.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year", false)) {
                com.bumptech.glide.g_2.n = true
            } else {
                com.bumptech.glide.g_2.n = false

                if (AppAdSettings.bannerAdEnabled) {
                    // AdHolder is created only when none exists, so later runs reuse the same
                    // instance.
                    if (AdHolder.instance == null) {
                        AdHolder.instance = AdHolder(4, false)
                    }
                    val adHolder = AdHolder.instance
                    if (adHolder != null && adHolder.isActive) {
                        val adModel = AnimationsCategoryModel(isAdView = true)
                        // min keeps the index within 0..size: with 5 items the ad becomes the
                        // third item (index 2), with 1 item it goes last (index 1), and with none
                        // it is the only item.
                        val insertIndex = Math.min(2, mutableList.size)
                        
                        try {
                            mutableList.add(insertIndex, adModel)
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }

        // Switches to Main because BannerAdGridSetup sets the RecyclerView's layout manager and
        // adapter.
        withContext(Dispatchers.Main + fragment.dispatcherHolder) {
            BannerAdGridSetup(fragment, context, ArrayList(mutableList)).invoke()
        }
    }
}
