/*
 * Binds a list of Wallpaper items to a RecyclerView of cards. onCreateViewHolder inflates
 * single_wallpaper_layout, stores the parent's context and wraps three required image views in a
 * CardImageBinding. onBindViewHolder loads each thumbnail with Glide, either from the network with
 * signed headers or, when there is no thumbnail URL, from the cached WallpaperEntity with the same
 * id. It then sets the premium badge from the subscription strings in my_prefs and from whether a
 * cached entity exists, and routes clicks to an ItemClickAction.
 */
package app.wallpaper

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.animation.ItemClickAction
import app.cache.WallpaperEntity
import app.ui.binding.CardImageBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.g_2
import com.example.charginganimation.R
import com.example.charginganimation.data.di.CreateSignature
import com.example.charginganimation.data.repository.response.Wallpaper
import com.example.charginganimation.ui.wallpaperScreen.wallpaperFragment.PlaceholderFragment
import app.util.AppUtils

/**
 * The wallpaper grid of one tab (itemType 0). The data fields are cast on every use.
 */
class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * This constructor sets itemType to 0. list2 may be null, and then no card finds a cached
     * entity.
     */
    constructor(
        list: ArrayList<Wallpaper>,
        list2: ArrayList<WallpaperEntity>?,
        fragment: PlaceholderFragment?,
    ) {
        itemType = 0
        items = list
        dataArray2 = list2
        host = fragment
    }

    // 0: wallpaper grid
    private val itemType: Int
    /**
     * Set by onCreateViewHolder from the parent view. onBindViewHolder throws
     * UninitializedPropertyAccessException if it runs before any holder has been created.
     */
    private var context: Any? = null
    val items: Any
    private val dataArray2: Any?
    val host: Any?

    override fun getItemCount(): Int {
        return (items as ArrayList<*>).size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (itemType) {
            0 -> {
                val viewHolder = holder as WallpaperViewHolder
                val wallpaper = (items as ArrayList<*>)[position] as Wallpaper
                // The first cached entity whose id equals this wallpaper's id. It is null when the
                // second list is null or has no match, and it decides both the fallback image and
                // the badge.
                val matchingEntity = (dataArray2 as ArrayList<*>?)?.firstOrNull {
                    (it as WallpaperEntity).getWallpaperIds() == wallpaper.wallpaperId
                } as WallpaperEntity?
                viewHolder.binding.imageView.visibility = View.VISIBLE
                viewHolder.binding.thumbnailView.visibility = View.VISIBLE
                // When the thumbnail URL is null or empty, the image comes from the cached entity.
                // If no entity matched, Glide is given a null model.
                if (wallpaper.thumbnail.isNullOrEmpty()) {
                    val context = this.context as Context?
                        ?: throw UninitializedPropertyAccessException("lateinit property context has not been initialized")
                    Glide.with(context)
                        .load(matchingEntity?.getWallpaperThumbnail())
                        .centerCrop()
                        .into(viewHolder.binding.imageView)
                } else {
                    // Each request carries signature and timestamp headers. generateSignature is
                    // called once, so both values come from the same call.
                    val signature = CreateSignature.generateSignature()
                    val headersBuilder = LazyHeaders.Builder()
                    headersBuilder.addHeader("x-signature", signature.first)
                    headersBuilder.addHeader("x-timestamp", signature.second)
                    val headers: Headers = headersBuilder.build()

                    // The headers travel inside the GlideUrl, so Glide sends them with the
                    // request. Glide's cache key for a GlideUrl is its URL string, so the changing
                    // headers do not split the cache.
                    val data = GlideUrl(wallpaper.thumbnail.toString(), headers)

                    val context = this.context as Context?
                        ?: throw UninitializedPropertyAccessException("lateinit property context has not been initialized")
                    Glide.with(context)
                        .load(data)
                        .centerCrop()
                        .into(viewHolder.binding.imageView)
                }

                if (wallpaper.premiumWallpaper) {
                    val context = this.context as Context?
                        ?: throw UninitializedPropertyAccessException("lateinit property context has not been initialized")
                    // True only when the stored monthly string contains lowercase "monthly". A
                    // missing key falls back to the string "null", which does not match.
                    val isMonthlySubscription = context.getSharedPreferences(
                        "my_prefs",
                        Context.MODE_PRIVATE,
                    ).getString(
                        "SUBSCRIPTION_PLAN_MONTHLY",
                        "null",
                    )?.contains("monthly", ignoreCase = false) == true
                    if (isMonthlySubscription) {
                        g_2.n = true
                        viewHolder.binding.badgeView.visibility = View.INVISIBLE
                    } else {
                        // Reached without a monthly match. A stored "yearly" contains "year" and
                        // hides the badge, but "Yearly" does not match because the check is
                        // case-sensitive.
                        if (context.getSharedPreferences(
                                "my_prefs",
                                Context.MODE_PRIVATE,
                            ).getString(
                                "SUBSCRIPTION_PLAN_YEARLY",
                                "null",
                            )?.contains("year", ignoreCase = false) != true
                        ) {
                            g_2.n = false
                            // Without either plan, a wallpaper that is already cached shows no
                            // badge, and one that is not cached shows it.
                            if (matchingEntity != null) {
                                viewHolder.binding.badgeView.visibility = View.INVISIBLE
                            } else {
                                viewHolder.binding.badgeView.visibility = View.VISIBLE
                            }
                        } else {
                            g_2.n = true
                            viewHolder.binding.badgeView.visibility = View.INVISIBLE
                        }
                    }

                } else {
                    // Setting the badge on every bind, including for non-premium items, resets
                    // holders that are being reused.
                    viewHolder.binding.badgeView.visibility = View.INVISIBLE
                }
                // The click handler captures the position at bind time, and it keeps that value
                // until the holder is bound again.
                AppUtils.setClickAction(
                    viewHolder.itemView,
                    "wallpaper_screen_item_clicked"
                ) { ItemClickAction(this, wallpaper, position).invoke(it) }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): RecyclerView.ViewHolder {
        // Every itemType goes to the same branch, and viewType is never read.
        return when (itemType) {
            else -> {
                context = parent.context
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.single_wallpaper_layout,
                    parent,
                    false,
                )
                // id is reassigned before each lookup, so the exception below names the first view
                // that was not found.
                var id = R.id.iv_wallpaper_icon
                val imageView = AppUtils.findChildViewById(id, view) as ImageView?
                if (imageView != null) {
                    id = R.id.iv_wallpaper_icon_thumbnail
                    val thumbnailView = AppUtils.findChildViewById(id, view) as ImageView?
                    if (thumbnailView != null) {
                        id = R.id.premium_icon_wallpapers
                        val badgeView = AppUtils.findChildViewById(id, view) as ImageView?
                        if (badgeView != null) {
                            return WallpaperViewHolder(
                                CardImageBinding(view as CardView, imageView, thumbnailView, badgeView),
                            )
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }
}
