package app.wallpaper

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardImageBinding

/**
 * One cell of a wallpaper tab's grid.
 */
class WallpaperViewHolder(val binding: CardImageBinding) : RecyclerView.ViewHolder(binding.cardView)
