package app.wallpaper

import android.content.Context
import android.graphics.drawable.Drawable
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
import w1.k_2
import w1.o_2

/**
 * Serves two modes chosen by constructor: wallpaper grid (itemType 0) or settings list (itemType
 * 1). The data fields hold different types per mode and are cast on every use.
 */
class ItemAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {


    constructor(
        provider: o_2,
        titles: Array<String>,
        icons: Array<Drawable?>,
    ) {
        itemType = 1
        context = provider
        dataArray = titles
        // This mode has no descriptions, so every row hides its description view.
        dataArray2 = arrayOfNulls<String>(titles.size)
        dataArray3 = icons
    }

    constructor(
        list: ArrayList<Wallpaper>,
        list2: ArrayList<WallpaperEntity>?,
        fragment: PlaceholderFragment?,
    ) {
        // context stays null here; onCreateViewHolder sets it from the parent, and binding before
        // that throws.
        itemType = 0
        dataArray = list
        dataArray2 = list2
        dataArray3 = fragment
    }

    // 0: wallpaper grid, 1: player settings list
    private val itemType: Int
    private var context: Any? = null
    private val dataArray: Any
    private val dataArray2: Any?
    private val dataArray3: Any?


    fun isItemAvailable(itemId: Int): Boolean {
        // Returns false for every row while q0_3 is null; positions other than 0 and 1 are always
        // available.
        val player = (context as o_2).q0_3 ?: return false
        when (itemId) {
            0 -> return (player as O8.b_2).B0(13)
            1 -> return (player as O8.b_2).B0(30) && ((context as o_2).q0_3 as O8.b_2).B0(29)
            else -> return true
        }
    }

    override fun getItemCount(): Int {
        return when (itemType) {
            0 -> {
                (dataArray as ArrayList<*>).size
            }

            else -> {
                (dataArray as Array<*>).size
            }
        }
    }

    override fun getItemId(position: Int): Long {
        return when (itemType) {
            // In list mode the stable id is simply the position.
            1 -> position.toLong()
            else -> super.getItemId(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (itemType) {
            0 -> {
                val viewHolder = holder as WallpaperViewHolder
                val wallpaper = (dataArray as ArrayList<*>)[position] as Wallpaper
                // Linear scan of the saved entries on each bind. The result is null when the saved
                // list is null or no entry matches by id.
                val matchingEntity = (dataArray2 as ArrayList<*>?)?.firstOrNull {
                    (it as WallpaperEntity).wallpaperIds == wallpaper.wallpaperId
                } as WallpaperEntity?
                viewHolder.binding.imageView.visibility = View.VISIBLE
                viewHolder.binding.thumbnailView.visibility = View.VISIBLE
                // Without a thumbnail URL the image comes from the saved entry's thumbnail, which
                // is null when nothing matched.
                if (wallpaper.thumbnail.isNullOrEmpty()) {
                    val context = this.context as Context?
                        ?: throw UninitializedPropertyAccessException("lateinit property context has not been initialized")
                    Glide.with(context)
                        .load(matchingEntity?.wallpaperThumbnail)
                        .centerCrop()
                        .into(viewHolder.binding.imageView)
                } else {
                    // Each request carries signature and timestamp headers. generateSignature is
                    // called once per header, so the two values come from separate calls.
                    val headersBuilder = LazyHeaders.Builder()
                    headersBuilder.addHeader("x-signature", CreateSignature.generateSignature().first)
                    headersBuilder.addHeader("x-timestamp", CreateSignature.generateSignature().second)
                    val headers: Headers = headersBuilder.build()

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
                    // The stored plan must contain "monthly". A missing key yields the string
                    // "null", which never matches.
                    val isMonthlySubscription = context.getSharedPreferences(
                        "my_prefs",
                        Context.MODE_PRIVATE,
                    ).getString(
                        "SUBSCRIPTION_PLAN_MONTHLY",
                        "null",
                    )?.contains("monthly", ignoreCase = false) == true
                    // Either plan hides the badge and sets g_2.n true. With no plan, the badge
                    // shows only when no saved entry matches. g_2.n is overwritten by every
                    // premium item bound.
                    if (isMonthlySubscription) {
                        g_2.n = true
                        viewHolder.binding.badgeView.visibility = View.INVISIBLE
                    } else {
                        if (context.getSharedPreferences(
                                "my_prefs",
                                Context.MODE_PRIVATE,
                            ).getString(
                                "SUBSCRIPTION_PLAN_YEARLY",
                                "null",
                            )?.contains("year", ignoreCase = false) != true
                        ) {
                            g_2.n = false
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
                    // Non-premium items never show the badge and leave g_2.n untouched.
                    viewHolder.binding.badgeView.visibility = View.INVISIBLE
                }
                AppUtils.setClickAction(
                    viewHolder.itemView,
                    "wallpaper_screen_item_clicked",
                    ItemClickAction(this, wallpaper, position)
                )
            }

            else -> {
                val viewHolder = holder as k_2
                // Unavailable rows are collapsed to zero size rather than removed, so positions
                // and the item count stay unchanged.
                if (isItemAvailable(position)) {
                    viewHolder.itemView.layoutParams =
                        RecyclerView.LayoutParams(
                            RecyclerView.LayoutParams.MATCH_PARENT,
                            RecyclerView.LayoutParams.WRAP_CONTENT,
                        )
                } else {
                    viewHolder.itemView.layoutParams = RecyclerView.LayoutParams(0, 0)
                }

                viewHolder.l.text = (dataArray as Array<String>)[position]
                var description = (dataArray2 as Array<String?>)[position]

                if (description == null) {
                    viewHolder.m.visibility = View.GONE
                } else {
                    viewHolder.m.text = description
                }

                var icon = (dataArray3 as Array<Drawable?>)[position]


                if (icon == null) {
                    viewHolder.n.visibility = View.GONE
                } else {
                    viewHolder.n.setImageDrawable(icon)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int,
    ): RecyclerView.ViewHolder {
        return when (itemType) {
            0 -> {
                // Records the context that later grid binds read.
                context = parent.context
                val view = LayoutInflater.from(parent.context).inflate(
                    R.layout.single_wallpaper_layout,
                    parent,
                    false,
                )
                // id always holds the last lookup, so the exception names the first view that was
                // missing.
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

            else -> {
                // List mode needs the o_2 passed to the first constructor; both the holder and the
                // inflater context come from it.
                k_2(
                    (context as o_2),
                    LayoutInflater.from((context as o_2).context).inflate(
                        androidx.media3.ui.R.layout.exo_styled_settings_list_item,
                        parent,
                        false
                    ),
                )
            }
        }
    }
}
