/*
 * Shows one row per AnimationsModel, with its type capitalised as the label and a thumbnail loaded
 * through Glide with an api-key header. A placeholder icon is hidden when the image arrives and
 * shown again if loading fails. Tapping a row sends the model's type string to
 * btnlistener.onBtnClick. btnlistener is typed as the AnimationCategory activity rather than the
 * nested interface.
 */
package com.example.charginganimation.adapters

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.models.AnimationsModel
import app.util.capitalize as capitalizeFirstLetter
import app.util.hide
import com.example.charginganimation.extension.setSafeOnClickListener
import app.util.show
import com.example.charginganimation.ui.activities.AnimationCategory

class AnimationCategoryAdapter(
    val list: ArrayList<AnimationsModel>,
    val btnlistener : AnimationCategory
 ) : RecyclerView.Adapter<AnimationCategoryAdapter.ViewHolder>() {

    private lateinit var context: Context


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        return ViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.single_category_layout, parent, false)
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = list[position]
        // A null type leaves the label text null.
        holder.animationName.text = model.type?.capitalizeFirstLetter()
        var url = GlideUrl(model.thumbnail,
            LazyHeaders.Builder().addHeader("api-key","12345").build())
        // Both listener methods return false, so Glide still sets the error drawable or the loaded
        // image on imageView.
        Glide.with(holder.itemView.context)
            .load(url)
            .override(500, 500)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .placeholder(R.drawable.ic_photo_placeholder)
            .error(R.drawable.ic_photo_placeholder)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean
                ): Boolean {
                    // The separate placeholder icon view is revealed on failure.
                    holder.imageViewPlaceHolder.show()
                    return false
                }

                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
                    isFirstResource: Boolean): Boolean {
                    // On success the placeholder icon is hidden and the thumbnail view is made
                    // visible.
                    holder.imageViewPlaceHolder.hide()
                    holder.imageView.show()
                    return false
                }
            })
            .into(holder.imageView)
        // The tap is forwarded only when type is non-null; rows without a type ignore clicks.
        holder.itemView.setSafeOnClickListener {
            model.type?.let { it1 -> btnlistener.onBtnClick(it1) }
        }
    }



    override fun getItemCount() = list.size

    /**
     * Assumes single_category_layout holds these ids with matching view types, or the casts throw.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView = view.findViewById<View>(R.id.imageView) as ImageView
        val animationName = view.findViewById<View>(R.id.tv_animation_name) as TextView
        val imageViewPlaceHolder = view.findViewById<View>(R.id.iv_animation_icon_thumbnail) as ImageView

    }
    /**
     * Callback shape that takes the tapped category's type string.
     */
    interface BtnClickListener {
        fun onBtnClick(type: String)
    }
}
