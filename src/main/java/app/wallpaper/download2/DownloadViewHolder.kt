package app.wallpaper.download2

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ConstraintListBinding

/**
 * A wallpaper page of the download pager.
 */
class DownloadViewHolder(val binding: ConstraintListBinding) : RecyclerView.ViewHolder(binding.rootLayout)
