/*
 * Backs a RecyclerView with the `animations` list, giving entries flagged isAdView an inline
 * banner row and all other entries an animation card. onCreateViewHolder inflates one of two
 * layouts and wraps the views it finds in a holder. onBindViewHolder either asks the shared
 * AdHolder to load a banner into an ad row, or launches BindAnimationsCoroutine, which searches
 * the downloads off the main thread and then binds the card on Main. The adapter's scope, context,
 * lists and fragment are read by those coroutine classes and by ItemClickAction, which can also
 * remove entries from `animations` and refresh the list.
 */
package app.animation

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import ads.AdHolder
import app.ui.binding.CardImageBinding
import app.cache.AnimationsDownloaded
import app.callbacks.ApplyAdCallback
import app.callbacks.BannerLoadCallback
import app.util.AppUtils
import app.views.ArrayUtils
import com.bumptech.glide.g_2
import com.bumptech.glide.load.model.Headers
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import com.example.charginganimation.ui.animationScreen.subCategoryFragment.AnimationFragment
import com.google.android.material.card.MaterialCardView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class AnimationAdapter(context: FragmentActivity, headers: Headers, val animations: ArrayList<AnimationsCategoryModel>, val downloadedAnimations: ArrayList<AnimationsDownloaded>, val fragment: AnimationFragment, val view: View) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Reassigned to the parent's context in every onCreateViewHolder call, so preference reads and
     * isActivityGone checks use the context from the most recently created holder.
     */
    var context: Context = context

    init {
        HashMap<Any, Any>()
    }

    /**
     * SupervisorJob keeps one failed bind or thumbnail coroutine from cancelling the others or the
     * scope. Main.immediate runs launched work at once when already on the main thread, unless a
     * launch overrides the dispatcher, as the IO launch in onBindViewHolder does.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val adViewType = 1
    /**
     * Starts at 1 and is incremented after the first banner request, so only the first ad row
     * bound while the holder is active starts a banner load for this adapter instance.
     */
    var adCount = 1
    /**
     * Built once on first access of value. LoadThumbnailCoroutine casts the result to Drawable and
     * uses it as both the placeholder and the error image.
     */
    val placeholder = lazy(ApplyAdCallback(this, 9))

    companion object {
        // Walks the baseContext chain until it reaches an Activity and reports whether that
        // Activity is destroyed or finishing. A chain with no Activity in it, such as an
        // application context, gives false.
        fun isActivityGone(adapter: AnimationAdapter, context: Context): Boolean {
            var ctx = context
            while (ctx is ContextWrapper) {
                if (ctx is Activity) {
                    return ctx.isDestroyed || ctx.isFinishing
                }
                ctx = ctx.baseContext
            }
            return false
        }
    }

    override fun getItemCount() = animations.size

    override fun getItemViewType(position: Int): Int {
        // A position outside the list throws inside the try, and the exception is swallowed, so
        // that row is treated as a normal card (type 0).
        try {
            if (animations[position].isAdView) {
                return adViewType
            }
        } catch (e: Exception) {
        }
        return 0
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is CardViewHolder) {
            val binding = viewHolder.binding
            val frameLayout = binding.containerView as FrameLayout
            val textView = binding.labelView as TextView
            // Creates the shared AdHolder lazily the first time any ad row is bound without one.
            if (AdHolder.instance == null) {
                AdHolder.instance = AdHolder(4, false)
            }
            val adHolder = AdHolder.instance
            if (adHolder != null && adHolder.isActive && adCount == 1) {
                if (adHolder != null) {
                    val context = context
                    val callback = ApplyAdCallback(textView, 8)
                    val loadCallback = BannerLoadCallback(1)
                    val premiumFlag: Boolean
                    // The flag is true when the monthly value is exactly "monthly" or the yearly
                    // value is exactly "year", compared case-sensitively. Missing keys return the
                    // "null" default, which matches neither. Example: monthly "none" with yearly
                    // "year" fails the first test and the negated second test, and reaches the
                    // final branch, giving true.
                    if (context.getSharedPreferences("my_prefs", 0).getString("SUBSCRIPTION_PLAN_MONTHLY", "null")
                            .equals("monthly", false)
                    ) {
                        g_2.n = true
                        premiumFlag = true
                    } else if (!context.getSharedPreferences("my_prefs", 0).getString("SUBSCRIPTION_PLAN_YEARLY", "null")
                            .equals("year", false)
                    ) {
                        g_2.n = false
                        premiumFlag = false
                    } else {
                        g_2.n = true
                        premiumFlag = true
                    }
                    adHolder.loadBanner(context, frameLayout, callback::invoke, loadCallback, premiumFlag)
                }
                adCount++
            }
        } else if (viewHolder is ItemViewHolder) {
            // The model is read on the main thread before the launch. The IO coroutine only
            // searches the downloads and then switches back to Main to touch views.
            val model = animations[position]
            scope.launch(Dispatchers.IO, block = BindAnimationsCoroutine(this, model, viewHolder, position))
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        context = viewGroup.context
        // `id` always holds the last ID looked up, so the exception names the first required view
        // that was not found. For example, a layout without premium_icon produces a message naming
        // premium_icon.
        if (viewType == adViewType) {
            val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.item_banner_ad, viewGroup, false)
            var id = R.id.fl_inline_banner
            val frameLayout = AppUtils.findViewByIdRecursive(id, view) as FrameLayout?
            if (frameLayout != null) {
                id = R.id.tv_loading_inline_banner
                val textView = AppUtils.findViewByIdRecursive(id, view) as TextView?
                if (textView != null) {
                    // The inflated root is cast to MaterialCardView, so a layout with any other
                    // root type throws ClassCastException here.
                    return CardViewHolder(ArrayUtils(view as MaterialCardView, frameLayout, textView, 16))
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
        val view = LayoutInflater.from(viewGroup.context).inflate(R.layout.anim_layout, viewGroup, false)
        var id = R.id.imageView
        val imageView = AppUtils.findViewByIdRecursive(id, view) as ImageView?
        if (imageView != null) {
            id = R.id.iv_animation_icon_Category
            val categoryIcon = AppUtils.findViewByIdRecursive(id, view) as ImageView?
            if (categoryIcon != null) {
                id = R.id.premium_icon
                val premiumIcon = AppUtils.findViewByIdRecursive(id, view) as ImageView?
                if (premiumIcon != null) {
                    return ItemViewHolder(CardImageBinding(view as CardView, imageView, categoryIcon, premiumIcon))
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }
}
