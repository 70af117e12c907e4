/*
 * Shows Category rows through view binding, each with an icon loaded by Glide from getTId() and a
 * title from getName(). A next arrow appears only on the first three rows. Taps are reported to
 * SetOnMoreItemClick with the row index only, so the caller looks the category up in its own list.
 */
package com.example.charginganimation.adapters

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.charginganimation.databinding.ListItemViewMoreBinding
import app.util.hide
import app.util.show
import app.cache.Category as Catergory

class MoreAdapter(
    var moreItemsList: ArrayList<Catergory>,
    var setOnMoreItemClick: SetOnMoreItemClick
) : RecyclerView.Adapter<MoreAdapter.MoreViewHolder>() {

    class MoreViewHolder(var binding: ListItemViewMoreBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun onBind(moreItemModel: Catergory, position: Int) = binding.apply {
            // Positions 0, 1 and 2 show btnMoveNext and position 3 onward hides it; both branches
            // are needed because recycled holders keep the visibility from their last bind.
            if (position > 2) {
                btnMoveNext.hide()
            } else {
                btnMoveNext.show()
            }
            Glide.with(itemView.context).load(moreItemModel.getTId()).diskCacheStrategy(
                DiskCacheStrategy.AUTOMATIC
            ).into(
                ivIcon
            )
            tvTitle.text = moreItemModel.getName()
        }
    }


    interface SetOnMoreItemClick {
        fun onItemClick(position: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreViewHolder {
        val binding =
            ListItemViewMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MoreViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MoreViewHolder, position: Int) {
        val item = moreItemsList[position]
        holder.onBind(item, position)
        holder.itemView.setOnClickListener {
            // The lambda holds the bind-time position, so a row keeps reporting it until rebound;
            // list changes need a notify call that rebinds the affected rows.
            setOnMoreItemClick.onItemClick(position)

        }
    }

    override fun getItemCount(): Int = moreItemsList.size

}
