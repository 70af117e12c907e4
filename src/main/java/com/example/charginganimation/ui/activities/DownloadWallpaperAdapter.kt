/*
 * Grid adapter for downloaded wallpapers that shows each entry either as a centre-cropped still
 * image or as a muted, looping video, chosen by its extension. A tap on a cell or on its delete
 * icon is forwarded to one of the two callback interfaces with the entry's path. Video playback
 * offsets are saved per adapter position when a cell leaves the window and restored when it is
 * bound or reattached.
 */
package com.example.charginganimation.ui.activities

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.charginganimation.R
import app.cache.WallpaperEntity as WallpaperThumbNail

class DownloadWallpaperAdapter(
    val list: ArrayList<WallpaperThumbNail>, val item: Item, val del: ItemDelete,
    val context: Context,
) : RecyclerView.Adapter<DownloadWallpaperAdapter.Viewholder>()
{

    /**
     * Receives the path and extension of the cell that was tapped.
     */
    interface Item {
        fun ItemSelected(path: String, wallpaperType: String)
    }

    /**
     * Receives the path and bind-time position of the entry whose delete icon was tapped.
     */
    interface ItemDelete {
        fun itemDeleted(path: String, position: Int)
    }

    class Viewholder(view: View) : RecyclerView.ViewHolder(view) {
        val imageView: ImageView = view.findViewById(R.id.iv_wallpaper_adapter)!!
        val videoView: VideoView = view.findViewById(R.id.vv_wallpaper_adapter)!!
        val itemDel: ImageView = view.findViewById(R.id.iv_thumb_delete_adapter)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Viewholder {
        return Viewholder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.download_wallpaper_item, parent, false)
        )
    }


    /**
     * Playback offsets in milliseconds, keyed by adapter position and written on detach. A
     * position with no entry starts at 0.
     */
    private val playbackPositionMap = HashMap<Int, Long>()
    override fun onBindViewHolder(holder: Viewholder, position: Int) {

        // Holders are recycled, so both views are hidden first and only the one that matches this
        // entry is shown again.
        holder.imageView.visibility=View.GONE
        holder.videoView.visibility=View.GONE

        // The match ignores case: "PNG" or "jpeg" takes the image branch, and any other extension
        // takes the video branch.
        if (list[position].getWallpaperExtension().equals(
                "png",
                true
            ) || list[position].getWallpaperExtension().equals("jpeg", true)
        ) {
            holder.imageView.visibility=View.VISIBLE


            Glide.with(context)
                .load(list[position].getWallpaperPath())
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop().into(holder.imageView)
        } else {

            holder.videoView.visibility=View.VISIBLE

            holder.videoView.setVideoURI(Uri.parse(list[position].getWallpaperPath()))

            val startPosition = playbackPositionMap[position] ?: 0
            holder.videoView.seekTo(startPosition.toInt())

            // Once the media is prepared, the saved offset is applied again, along with mute and
            // looping.
            holder.videoView.setOnPreparedListener { mp ->
                mp.setVolume(0f, 0f)
                mp.isLooping = true
                mp.seekTo(startPosition.toInt())
            }
            holder.videoView.start()
        }


        // Both listeners capture the bind-time position and read list only when the click happens.
        holder.itemView.setOnClickListener {
            item.ItemSelected(
                list[position].getWallpaperPath().toString(), list[position].getWallpaperExtension().toString()
            )
        }
        holder.itemDel.setOnClickListener {
            del.itemDeleted(list[position].getWallpaperPath().toString(), position)
        }
    }

    override fun onViewAttachedToWindow(holder: Viewholder) {
        super.onViewAttachedToWindow(holder)
        val position = holder.adapterPosition
        // Saving and restoring are skipped while RecyclerView reports no position for the holder.
        if (position != RecyclerView.NO_POSITION) {
            val startPosition = playbackPositionMap[position] ?: 0
            holder.videoView.seekTo(startPosition.toInt())
            holder.videoView.start()
        }
    }

    override fun onViewDetachedFromWindow(holder: Viewholder) {
        super.onViewDetachedFromWindow(holder)
        val position = holder.adapterPosition
        if (position != RecyclerView.NO_POSITION) {
            // Example: a video at position 3 that leaves the window 4200 ms in stores 3 -> 4200,
            // and the next bind or attach of position 3 seeks to that offset.
            val currentPosition = holder.videoView.currentPosition.toLong()
            playbackPositionMap[position] = currentPosition
            holder.videoView.pause()
        }
    }
    override fun getItemCount(): Int {
        return list.size
    }

}
