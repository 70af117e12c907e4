/*
 * Lists File entries by showing each name in a TextView and loading an image with Glide from
 * AppUrl.aws_path joined to that name. The list and context are public vars, so a caller can swap
 * the list, but it must then notify the adapter for the rows to refresh. No click handling is
 * attached to the rows.
 */
package com.example.charginganimation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.charginganimation.R
import com.example.charginganimation.ui.activities.AppUrl
import com.example.charginganimation.utilities.File

class FileListAdapter(var list: ArrayList<File>, var context: Context)
    : RecyclerView.Adapter<FileListAdapter.Viewholer>() {
    class Viewholer(itemView: View): RecyclerView.ViewHolder(itemView) {
        var img_app_icon: ImageView = itemView.findViewById(R.id.imageView2)!!
        var txt_app_name: TextView = itemView.findViewById(R.id.txt_file_name)!!

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Viewholer {
        return Viewholer(LayoutInflater.from(parent.context).inflate(R.layout.single_file,parent,
            false))
    }

    override fun onBindViewHolder(holder: Viewholer, position: Int) {
        val array=list[position]
        holder.txt_app_name.text = array.name
        // The URL is plain string concatenation, so aws_path must already end with whatever
        // separator the name needs; a base ending in a slash plus the name a.png gives base/a.png.
        Glide.with(context).load(AppUrl.aws_path+array.name)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(holder.img_app_icon)
    }

    override fun getItemCount(): Int {
        return list.size
    }
}
