/*
 * Displays Wallpaper thumbnails with Coil. Each thumbnail URL is loaded into imageView with a
 * placeholder, error drawable, FILL scaling and a request header. On success the separate
 * thumbnail view is hidden and imageView is shown. A tap on a row hands that Wallpaper to
 * BtnClickListener.
 */
package com.example.charginganimation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import coil.load
import coil.request.ImageRequest
import coil.request.SuccessResult
import coil.size.Scale

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.response.Wallpaper

class WallpaperAdapter(
    val list: ArrayList<Wallpaper>,
    val btnlistener: BtnClickListener,
    ) : RecyclerView.Adapter<WallpaperAdapter.ViewHolder>() {


    interface BtnClickListener {
        fun onBtnClick(file: Wallpaper)
    }

    /**
     * Assigned from the parent on every onCreateViewHolder call; reading it before the first
     * holder exists would throw UninitializedPropertyAccessException.
     */
    private lateinit var context: Context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        context = parent.context
        val view = LayoutInflater.from(parent.context).inflate(R.layout.single_wallpaper_layout, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val wallpaper = list[position]
        holder.imageView.load(wallpaper.thumbnail) {
            crossfade(true)
            placeholder(R.drawable.ic_photo_placeholder)
            error(R.drawable.ic_photo_placeholder)
            scale(Scale.FILL)
            val strategy = DiskCacheStrategy.AUTOMATIC
            // Coil adds this header to the HTTP request for the thumbnail.
            setHeader("api-key", "12345")
            listener(object : ImageRequest.Listener {
                // Only success changes visibility; on failure the error drawable goes into
                // imageView while both views keep whatever visibility the layout or an earlier
                // bind of this recycled holder left them with.
                override fun onSuccess(request: ImageRequest, result: SuccessResult) {
                    // Swap the placeholder thumbnail for the loaded image
                    holder.imageViewThumbnail.isInvisible = true
                    holder.imageView.isVisible = true
                }
            })
        }
        holder.itemView.setOnClickListener {
            // wallpaper is the item captured at bind time, so the callback gets that object rather
            // than a fresh read from the list at tap time.
            btnlistener.onBtnClick(wallpaper)
        }
    }

    override fun getItemCount()=list.size


    class ViewHolder(view: View): RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.iv_wallpaper_icon)!!
        val imageViewThumbnail: ImageView = view.findViewById(R.id.iv_wallpaper_icon_thumbnail)!!

    }


}
