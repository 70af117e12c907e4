/*
 * Feeds a RecyclerView from one of three item lists, chosen by the constructor that built the
 * adapter: wallpaper cards, selectable category cards, or a "more" list of Category rows. That
 * choice drives getItemCount, onCreateViewHolder and onBindViewHolder alike, so one instance never
 * mixes row kinds and the viewType argument is never consulted. onCreateViewHolder inflates the
 * row layout, checks each required child and wraps them in a binding kept by the holder.
 * onBindViewHolder then fills those views from items and sets click handlers. For the "more" list,
 * items must be assigned before the RecyclerView first asks for a count.
 */
package app.dashboard.ui

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.cache.Category
import app.common.BindingHolder
import app.language.PersonalisationItem
import app.language.WallpaperLiveItem
import app.lambdas.PersonItemBinding
import app.personalisation.PersonViewHolder
import app.personalisation.PersonalisationListener
import app.settings.actions.MoreViewHolder
import app.util.AppUtils
import com.example.charginganimation.R
import com.google.android.material.card.MaterialCardView
import java.util.ArrayList

class MultiViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Fixed at construction: 0 for wallpapers, 1 for categories and 2 for the "more" list. Every
     * override switches on it.
     */
    val type: Int
    var items: List<Any?>? = null
    /**
     * Typed Any? so both listener kinds fit; the no-argument constructor leaves it null.
     */
    @JvmField var listener: Any? = null

    // Constructor for wallpapers
    constructor(wallpaperList: List<Any?>, listener: DashBoardBCallback) {
        this.type = 0
        this.items = wallpaperList
        this.listener = listener
    }

    // Constructor for categories
    constructor(categoryList: List<Any?>, listener: PersonalisationListener) {
        this.type = 1
        this.items = categoryList
        this.listener = listener
    }

    // Constructor for the "more" list; its items are assigned later
    constructor() {
        // items stays null here, so getItemCount throws until a caller sets it to an ArrayList.
        this.type = 2
    }

    override fun getItemCount(): Int {
        // The !! makes a null list throw rather than report zero rows. For type 2 the list must be
        // an ArrayList, since it is cast to one.
        return when (type) {
            0 -> items!!.size
            1 -> items!!.size
            else -> (items as ArrayList<*>).size
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (type) {
            // Wallpaper items
            0 -> {
                // The cast holds because onCreateViewHolder builds a CardItemHolder whenever type
                // is 0.
                val cardHolder = holder as CardItemHolder
                val wallpaper = items!![position] as WallpaperLiveItem
                val binding = cardHolder.binding

                (binding.second as TextView).text = wallpaper.wallpaperName
                (binding.third as ImageView).setImageResource(wallpaper.wallpaperImage)
                // Set the click listener for each item
                cardHolder.itemView.setOnClickListener(ItemClickListener(cardHolder.adapter, wallpaper, cardHolder))
            }

            // Category items
            1 -> {
                val personHolder = holder as PersonViewHolder
                val category = items!![position] as PersonalisationItem
                val binding = personHolder.binding

                (binding.categoryName as TextView).text = category.categoryName
                (binding.ivCategory as ImageView).setImageResource(category.categoryImage)

                val cardView = binding.cardView as MaterialCardView
                val adapter = personHolder.adapter
                AppUtils.setClickAction(cardView, "", ClickListener(position, 3, adapter))

                // The check icon follows isSelected of the item in the holder's adapter, which
                // onCreateViewHolder set to this adapter. Rebinding a row after that flag changes
                // therefore swaps cat_check and cat_uncheck.
                val selected = (adapter.items!![position] as PersonalisationItem).isSelected
                val checkIcon = when (selected) {
                    true -> R.drawable.cat_check
                    false -> R.drawable.cat_uncheck
                }
                (binding.ivCheckIcon as ImageView).setImageResource(checkIcon)
            }

            else -> {
                val moreHolder = holder as MoreViewHolder
                val category = (items as ArrayList<*>)[position] as Category
                val binding = moreHolder.binding
                // Only positions 0 to 2 show the first image; from position 3 on it is hidden.
                // Both branches are needed because a recycled row keeps whatever visibility it had
                // before.
                if (position > 2) {
                    AppUtils.hide(binding.first as AppCompatImageView)
                } else {
                    AppUtils.show(binding.first as AppCompatImageView)
                }
                // Glide loads the image from category.getTId() with its automatic disk caching
                // into the binding's second view.
                Glide.with(moreHolder.itemView.context).load(category.getTId())
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(binding.second as AppCompatImageView)
                (binding.third as AppCompatTextView).text = category.getName()
                val itemView = moreHolder.itemView
                // Unlike the category branch, this passes the adapter itself and a named event for
                // the click.
                AppUtils.setClickAction(itemView, "more_screen_item_clicked", ClickListener(position, 4, this))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        when (type) {
            0 -> {
                // attachToRoot is false because the RecyclerView adds the row view itself.
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.wallpaper_adaptor_item, parent, false)
                // missingId always holds the id looked up last, so the exception below names the
                // first child not found. For example, it reports iv_category when category_name
                // exists but iv_category does not.
                var missingId = R.id.category_name
                val categoryName = AppUtils.findChildViewById(missingId, view) as TextView?
                if (categoryName != null) {
                    missingId = R.id.iv_category
                    val ivCategory = AppUtils.findChildViewById(missingId, view) as ImageView?
                    if (ivCategory != null) {
                        // The layout root must be a MaterialCardView, or this cast throws.
                        val binding = BindingHolder(view as MaterialCardView, categoryName, ivCategory, 19)
                        return CardItemHolder(this, binding)
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.personal_item, parent, false)
                var missingId = R.id.category_name
                val categoryName = AppUtils.findChildViewById(missingId, view) as TextView?
                if (categoryName != null) {
                    missingId = R.id.iv_category
                    val ivCategory = AppUtils.findChildViewById(missingId, view) as ImageView?
                    if (ivCategory != null) {
                        missingId = R.id.iv_check_icon
                        val ivCheckIcon = AppUtils.findChildViewById(missingId, view) as ImageView?
                        if (ivCheckIcon != null) {
                            // As in the wallpaper branch, the root must be a MaterialCardView.
                            // This binding also carries the check icon that onBindViewHolder
                            // swaps.
                            val binding = PersonItemBinding(view as MaterialCardView, categoryName, ivCategory, ivCheckIcon, 9)
                            return PersonViewHolder(this, binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.list_item_view_more, parent, false)
                var missingId = R.id.btn_moveNext
                val btnMoveNext = AppUtils.findChildViewById(missingId, view) as AppCompatImageView?
                if (btnMoveNext != null) {
                    missingId = R.id.iv_icon
                    val ivIcon = AppUtils.findChildViewById(missingId, view) as AppCompatImageView?
                    if (ivIcon != null) {
                        missingId = R.id.select_tone
                        // select_tone is only checked for presence and is not kept in the binding.
                        if (AppUtils.findChildViewById(missingId, view) as ConstraintLayout? != null) {
                            missingId = R.id.tv_title
                            val tvTitle = AppUtils.findChildViewById(missingId, view) as AppCompatTextView?
                            if (tvTitle != null) {
                                val cardView = view as CardView
                                val binding = BindingHolder(cardView, btnMoveNext, ivIcon, tvTitle, 17)
                                // The holder is made from the card alone and gets its binding
                                // afterwards. btnMoveNext, ivIcon and tvTitle become the first,
                                // second and third views that onBindViewHolder reads.
                                val moreHolder = MoreViewHolder(cardView)
                                moreHolder.binding = binding
                                return moreHolder
                            }
                        }
                    }
                }
                // Reached only when a lookup fails; getResourceName turns the id into its resource
                // name for the message.
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
            }
        }
    }
}
