/*
 * Shows paged Wallpaper items in a RecyclerView, loading each row's medium-size image with Coil. A
 * tap on a row is reported to the selection callback as an adapter position only, so the caller
 * must map that position back to an item. The diff callback lets PagingDataAdapter update rows in
 * place when a new page or snapshot arrives.
 */
package com.example.wallpaperwithkotlin.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.example.charginganimation.data.Wallpaper
import com.example.charginganimation.databinding.RowItemBinding

class PagingAdapter(val selection: wallpaperSelection) :
    PagingDataAdapter<Wallpaper, PagingAdapter.Viewholder>(diff) {

    interface wallpaperSelection {
        fun onItemSelected(position: Int)
    }

    override fun onBindViewHolder(holder: Viewholder, position: Int) {

        val itemList = getItem(position)
        // A null item is a placeholder that is not loaded yet; nothing is loaded, so a recycled
        // row keeps its previous image until the real item is bound.
        itemList?.let {
            holder.bind(it)
        }

        // Read the holder's current position at click time so it matches the item now shown.
        holder.itemView.setOnClickListener {
            val current = holder.bindingAdapterPosition
            if (current != RecyclerView.NO_POSITION) {
                selection.onItemSelected(current)
            }
        }

    }

    /**
     * Rows match by id, and a matched row is redrawn only when the two items are not equal under
     * Wallpaper's equals.
     */
    object diff : DiffUtil.ItemCallback<Wallpaper>() {

        override fun areItemsTheSame(oldItem: Wallpaper, newItem: Wallpaper): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Wallpaper, newItem: Wallpaper): Boolean {
            return oldItem == newItem
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Viewholder {
        return Viewholder(
            RowItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    class Viewholder(private val binding: RowItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(images: Wallpaper) {
            // Coil loads asynchronously and replaces any earlier request on the same ImageView, so
            // a fast-recycled row does not end up with a stale image.
            binding.wallpaper.load(images.src.medium)
        }

    }

}
