package app.wallpaper.download

import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardVideoBinding

/**
 * A cell of the downloaded-wallpapers grid (MediaAdapter mode 2).
 */
class WallpaperDownloadHolder(val binding: CardVideoBinding) : RecyclerView.ViewHolder(binding.cardView)
