/*
 * Builds the animation grid for AnimationFragment: a two-column GridLayoutManager, then an
 * AnimationAdapter over a copy of the list, the fragment's cached items and an inflated banner
 * view. It then restores the saved scroll position and installs SpanSizeProvider, which is built
 * from that adapter. It touches views, so SubscriptionAdInjector runs it on the main dispatcher,
 * and it does nothing once the fragment has no activity.
 */
package app.animation

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import com.bumptech.glide.load.model.Headers
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import com.example.charginganimation.ui.animationScreen.subCategoryFragment.AnimationFragment

class BannerAdGridSetup(
    private val fragment: AnimationFragment,
    private val context: Context,
    private val list: ArrayList<AnimationsCategoryModel>
) {

    suspend operator fun invoke() {
        val hostActivity = fragment.activity ?: return
        
        // Inflated with no parent, so it has no layout params from the RecyclerView until the
        // adapter places it.
        val adView = fragment.layoutInflater.inflate(R.layout.item_banner_ad, null)
        
        val gridLayoutManager = GridLayoutManager(context, 2)
        fragment.binding?.recyclerView?.layoutManager = gridLayoutManager
        
        // The list is copied again, so later changes to the caller's list do not reach the
        // adapter; Headers.DEFAULT is used when the fragment has no Glide headers.
        val adapter = AnimationAdapter(
            context = hostActivity,
            headers = fragment.headersForGlide ?: Headers.DEFAULT,
            animations = ArrayList(list),
            downloadedAnimations = fragment.cachedItems,
            fragment = fragment,
            view = adView
        )
        
        fragment.binding?.recyclerView?.adapter = adapter

        // A stored position of -1 means there is nothing to scroll back to.
        if (com.bumptech.glide.g_2.animationPosition != -1) {
            // Posting delays the scroll until after the new adapter has been set on the view.
            fragment.binding?.recyclerView?.let { recycler ->
                recycler.post {
                    try {
                        recycler.smoothScrollToPosition(com.bumptech.glide.g_2.animationPosition)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
        
        gridLayoutManager.spanSizeLookup = SpanSizeProvider(adapter)
    }
}
