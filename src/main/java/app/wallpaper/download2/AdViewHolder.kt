package app.wallpaper.download2

import androidx.recyclerview.widget.RecyclerView
import common.NativeAdItemBinding
import common.PromoItemBinding

/**
 * A native-ad page of the download pager.
 */
class AdViewHolder(val binding: NativeAdItemBinding) : RecyclerView.ViewHolder(binding.root)

/**
 * A cross-promotion page of the download pager.
 */
class RewardAdViewHolder(val binding: PromoItemBinding) : RecyclerView.ViewHolder(binding.root)
