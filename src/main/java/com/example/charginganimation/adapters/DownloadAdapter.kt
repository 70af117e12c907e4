/*
 * Shows downloaded animations in a list, loading each row's animationPath into a thumbnail with
 * Glide. A tap on the row goes to Item.ItemSelected, and a tap on the delete icon goes to
 * ItemDelete.itemDeleted with the path and the row's index. The adapter only reads the list it is
 * given and never changes it itself, so whoever handles a deletion has to update the list and
 * notify the adapter.
 */
package com.example.charginganimation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.charginganimation.R
import app.cache.AnimationsDownloaded

class DownloadAdapter(val list: ArrayList<AnimationsDownloaded>,val item: Item,val del:ItemDelete,val context:Context)
: RecyclerView.Adapter<DownloadAdapter.Viewholder>() {
    class Viewholder(view: View): RecyclerView.ViewHolder(view) {
        /**
         * findViewById returns null if download_item lacks this id, and the !! then throws a
         * NullPointerException when the holder is created.
         */
        val imageView: ImageView = view.findViewById(R.id.wallpaper)!!
        val itemDel: ImageView = view.findViewById(R.id.thumb_delete)!!
    }

    interface Item{
        fun ItemSelected(path: String)
    }

    interface ItemDelete{
        fun itemDeleted(path:String,position:Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Viewholder {
        val layout = LayoutInflater.from(parent.context).inflate(R.layout.download_item, parent, false)
        return Viewholder(layout)
    }

    override fun onBindViewHolder(holder: Viewholder, position: Int) {
        Glide.with(context)
            .load(list[position].animationPath)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(holder.imageView)
        // The listener reads the list at the holder's current position when tapped, so a row whose
        // animationPath is null ignores the tap.
        holder.itemView.setOnClickListener {
            // adapterPosition is read at tap time rather than captured at bind time, so rows
            // shifted by inserts or removals still report their current index; NO_POSITION means
            // the holder is no longer bound to a row.
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            list[pos].animationPath?.let { item.ItemSelected(it) }
        }

        holder.itemDel.setOnClickListener {
            val pos = holder.adapterPosition
            if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
            // The receiver gets the current index alongside the path, matching the list entry that
            // was tapped.
            list[pos].animationPath?.let { del.itemDeleted(it,pos) }
        }
    }

    override fun getItemCount()=list.size


}
