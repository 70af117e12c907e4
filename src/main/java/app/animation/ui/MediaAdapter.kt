/*
 * Drives one RecyclerView in three modes fixed by the constructor used: mode 0 shows animation
 * category cards loaded through Glide, mode 1 shows downloaded animations, and mode 2 shows
 * downloaded wallpapers. Each callback switches on mode and casts the untyped items, source and
 * playbackPositions fields back to what that mode stored, so a field is only meaningful under its
 * own mode. In modes 1 and 2, video rows share playbackPositions, a map from adapter position to
 * milliseconds. Detach saves the VideoView position and pauses; attach and bind seek back to it
 * and start. onCreateViewHolder must return the holder type that the same mode's onBindViewHolder
 * casts to.
 */
package app.animation.ui

import com.bumptech.glide.Glide
import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import animation.download.VideoErrorListener
import animation.download.VideoPreparedListener
import cache.ActionDispatcher
import app.cache.AnimationsDownloaded
import app.cache.WallpaperEntity
import app.downloads.DownloadItemAction
import app.downloads.DownloadVideoHolder
import app.ui.binding.CardLabelBinding
import app.ui.binding.CardVideoBinding
import app.util.AppUtils
import app.wallpaper.download.WallpaperDownloadHolder
import app.wallpaper.download.WallpaperItemClickListener
import app.callbacks.ApplyAdCallback
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.Headers
import com.example.charginganimation.R
import com.example.charginganimation.data.repository.models.AnimationsModel
import com.example.charginganimation.ui.animationScreen.categoryFragment.AnimationCategoryFragment
import com.example.charginganimation.ui.downloadWallpaperScreen.DownloadWallpaperFragment
import com.google.android.material.card.MaterialCardView
import downloads.AnimationClickListener
import downloads.DownloadCallback

class MediaAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The caller's list, held by reference: outside changes show up here, and removeItem changes
     * it in place.
     */
    val items: ArrayList<*>
    /**
     * Modes 1 and 2 set it in their constructors and use it with !! for Glide; mode 0 only assigns
     * it in onCreateViewHolder.
     */
    var context: Context? = null
    /**
     * The fragment or AnimationClickListener given to the constructor, depending on mode.
     */
    val owner: Any
    /**
     * Mode 0 keeps the Glide Headers here, and binding casts it back to Headers. Modes 1 and 2
     * keep a DownloadCallback or the wallpaper fragment.
     */
    val source: Any
    /**
     * In mode 0 it picks the Glide path (true loads a GlideUrl with headers, false loads the plain
     * model). In modes 1 and 2 it shows or hides the delete icon, and mode 2 always sets it true.
     */
    val showDelete: Boolean
    /**
     * Mode 0 stores a Lazy and reads its value as a Drawable. Modes 1 and 2 store a HashMap from
     * adapter position to saved video position in milliseconds.
     */
    val playbackPositions: Any
    /**
     * 0, 1 or 2, set once per constructor. onBindViewHolder and onCreateViewHolder send every
     * value other than 0 and 1 to their mode 2 branch.
     */
    val mode: Int

    constructor(
        arrayList: ArrayList<*>,
        headers: Headers,
        showDelete: Boolean,
        animationCategoryFragment: AnimationCategoryFragment
    ) {
        mode = 0
        // lazy defers building the drawable until the first bind reads placeholder.value; each
        // later bind reuses that same instance.
        playbackPositions = lazy(ApplyAdCallback(this, 6))
        items = arrayList
        source = headers
        this.showDelete = showDelete
        owner = animationCategoryFragment
    }

    constructor(
        arrayList: ArrayList<*>,
        downloadSource: DownloadCallback,
        downloadOwner: AnimationClickListener,
        context: Context,
        showDelete: Boolean
    ) {
        mode = 1
        items = arrayList
        source = downloadSource
        owner = downloadOwner
        this.context = context
        this.showDelete = showDelete
        // Starts empty, so each row plays from 0 until it has been detached once.
        playbackPositions = HashMap<Int, Long>()
    }

    constructor(
        arrayList: ArrayList<*>,
        downloadWallpaperFragment: DownloadWallpaperFragment,
        downloadWallpaperFragment2: DownloadWallpaperFragment,
        context: Context
    ) {
        mode = 2
        items = arrayList
        source = downloadWallpaperFragment
        owner = downloadWallpaperFragment2
        this.context = context
        showDelete = true
        playbackPositions = HashMap<Int, Long>()
    }

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int): Unit {
        when (mode) {
            0 -> {
                val itemHolder = holder as AnimationItemHolder
                // The type label is formatted only when the type is non-null; a null type clears
                // the label text.
                val model = items.get(position) as AnimationsModel
                val binding = itemHolder.binding
                val type = model.type
                binding.labelView.setText(if (type != null) AppUtils.formatLabel(type) else null)
                val imageView = binding.imageView
                // The same drawable serves as placeholder and error image. Meanwhile
                // GlideRequestListener switches between thumbnailView and imageView by the load
                // outcome.
                val placeholder = playbackPositions as Lazy<Drawable>
                if (showDelete) {
                    // With headers: the thumbnail is turned into a string and wrapped in a
                    // GlideUrl so the stored Headers go with the request; the listener gets kind
                    // 0.
                    Glide.with(itemHolder.itemView)
                        .load(GlideUrl(model.thumbnail.toString(), source as Headers))
                        .placeholder(placeholder.value)
                        .error(placeholder.value)
                        .listener(GlideRequestListener(itemHolder, 0))
                        .into(imageView)
                } else {
                    // Without headers: the raw thumbnail value is Glide's model; the listener gets
                    // kind 1.
                    Glide.with(itemHolder.itemView)
                        .load(model.thumbnail)
                        .placeholder(placeholder.value)
                        .error(placeholder.value)
                        .listener(GlideRequestListener(itemHolder, 1))
                        .into(imageView)
                }
                val itemView = itemHolder.itemView
                // The lambda captures this bind's position and passes the model, that position and
                // this adapter to an ActionDispatcher of kind 6.
                AppUtils.setClickAction(
                    itemView,
                    "animation_category_item_clicked"
                ) { ActionDispatcher(model, position, this, 6).invoke(it) }
            }

            1 -> {
                val videoHolder = holder as DownloadVideoHolder
                val binding = videoHolder.binding
                // Visibility is set both ways on every bind because a recycled holder may still
                // carry the previous row's state.
                if (showDelete) {
                    AppUtils.show(binding.imageView)
                } else {
                    AppUtils.hide(binding.imageView)
                }
                // Names that pass AppUtils.isVideoFile play in the VideoView. Every other name,
                // and a null name, loads the url as an image into thumbnailView. Each branch sets
                // both views, so no leftover view shows.
                val fileName = (items.get(position) as AnimationsDownloaded).getFileName()
                if (fileName != null && AppUtils.isVideoFile(fileName)) {
                    AppUtils.hide(binding.thumbnailView)
                    val videoView = binding.videoView
                    AppUtils.show(videoView)
                    val url = (items.get(position) as AnimationsDownloaded).getUrl()
                    videoView.setVideoURI(if (url != null) Uri.parse(url) else null)
                    // Resume point: the position saved by onViewDetachedFromWindow, else 0.
                    // Example: a row detached at 4500 ms is rebound with seekTo(4500).
                    var videoContainerView: Long = 0L
                    val seekTo = (playbackPositions as HashMap<Int, Long>).get(position)
                    if (seekTo != null) {
                        videoContainerView = seekTo
                    }
                    // toInt narrows the Long because VideoView.seekTo takes its milliseconds as an
                    // Int.
                    videoView.seekTo(videoContainerView.toInt())
                    // VideoPreparedListener gets the same resume offset with kind 3. start is
                    // called straight away rather than waiting for preparation.
                    videoView.setOnPreparedListener(VideoPreparedListener(videoContainerView, 3))
                    videoView.start()
                    videoView.setOnErrorListener(VideoErrorListener())
                } else {
                    AppUtils.show(binding.thumbnailView)
                    AppUtils.hide(binding.videoView)
                    // DiskCacheStrategy.NONE keeps this load out of Glide's disk cache, so the url
                    // is read again rather than from a disk-cached copy.
                    Glide.with(context!!)
                        .load((items.get(position) as AnimationsDownloaded).getUrl())
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(binding.thumbnailView)
                }
                val itemView = videoHolder.itemView
                // The row tap and the delete tap use DownloadItemAction with kinds 0 and 1, each
                // holding this bind's position. Because of the range notify in removeItem, later
                // rows are rebound and get their new positions.
                AppUtils.setClickAction(
                    itemView,
                    "downloaded_screen_item_clicked",
                    DownloadItemAction(this, position, 0)
                )
                AppUtils.setClickAction(
                    binding.imageView,
                    "downloaded_screen_btn_delete_clicked",
                    DownloadItemAction(this, position, 1)
                )
            }

            else -> {
                val wallpaperHolder = holder as WallpaperDownloadHolder
                val cardVideoBinding = wallpaperHolder.binding
                // Both views are hidden first, and only the one that fits the extension is made
                // visible again.
                cardVideoBinding.thumbnailView.setVisibility(View.GONE)
                val videoView2 = cardVideoBinding.videoView
                videoView2.setVisibility(View.GONE)
                val imageView = cardVideoBinding.imageView
                if (showDelete) {
                    AppUtils.show(imageView)
                } else {
                    AppUtils.hide(imageView)
                }
                // The extension is matched at its end, ignoring case: png and jpeg go to
                // thumbnailView, anything else to the VideoView. A null extension throws from the
                // !!.
                if ((items.get(position) as WallpaperEntity).getWallpaperExtension()!!
                        .endsWith("png", true) || (items.get(position) as WallpaperEntity).getWallpaperExtension()!!
                        .endsWith("jpeg", true)
                ) {
                    val thumbnailView = cardVideoBinding.thumbnailView
                    thumbnailView.setVisibility(View.VISIBLE)
                    val request = Glide.with(context!!).load(
                        (items.get(position) as WallpaperEntity).getWallpaperPath()
                    )
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                    // The thumbnail is cropped to its card, never loaded at full size.
                    request.centerCrop().into(thumbnailView)
                } else {
                    // Same resume steps as mode 1: seek to the saved position or 0, attach
                    // VideoPreparedListener with kind 4, then start.
                    videoView2.setVisibility(View.VISIBLE)
                    val path = (items.get(position) as WallpaperEntity).getWallpaperPath()
                    videoView2.setVideoURI(if (path != null) Uri.parse(path) else null)
                    var videoContainerView2: Long = 0L
                    val seekTo2 = (playbackPositions as HashMap<Int, Long>).get(
                        position
                    )
                    if (seekTo2 != null) {
                        videoContainerView2 = seekTo2
                    }
                    videoView2.seekTo(videoContainerView2.toInt())
                    videoView2.setOnPreparedListener(
                        VideoPreparedListener(
                            videoContainerView2,
                            4
                        )
                    )
                    videoView2.start()
                    videoView2.setOnErrorListener(VideoErrorListener())
                }
                val itemView2 = wallpaperHolder.itemView
                // WallpaperItemClickListener is given kind 0 for the row and kind 1 for the delete
                // icon, and both hold this bind's position.
                AppUtils.setClickAction(
                    itemView2,
                    "downloaded_wallpaper_screen_item_clicked",
                    WallpaperItemClickListener(this, position, 0)
                )
                AppUtils.setClickAction(
                    imageView,
                    "downloaded_wallpaper_screen_btn_delete_clicked",
                    WallpaperItemClickListener(this, position, 1)
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // All three modes count the same list.
        return when (mode) {
            0 -> items.size
            1 -> items.size
            else -> items.size
        }
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                // Mode 0's constructor takes no Context, so it is picked up from the parent here.
                context = parent.context
                val inflate = LayoutInflater.from(parent.context).inflate(
                    R.layout.single_category_layout, parent, false
                )
                // missingId always holds the id being looked up, so the exception below names the
                // first required view that is absent. The ids are checked in order, and one
                // missing view stops the lookup.
                var missingId = R.id.imageView
                val findViewById = AppUtils.findChildViewById(missingId, inflate) as ImageView?
                if (findViewById != null) {
                    missingId = R.id.iv_animation_icon_thumbnail
                    val findViewById2 = AppUtils.findChildViewById(missingId, inflate) as ImageView?
                    if (findViewById2 != null) {
                        missingId = R.id.mcv_title
                        if ((AppUtils.findChildViewById(missingId, inflate) as MaterialCardView?) != null) {
                            missingId = R.id.tv_animation_name
                            val textView =
                                AppUtils.findChildViewById(missingId, inflate) as AppCompatTextView?
                            if (textView != null) {
                                // Returns the AnimationItemHolder that mode 0's bind casts to,
                                // wrapping the root card, both image views and the label.
                                return AnimationItemHolder(
                                    CardLabelBinding(
                                        inflate as CardView,
                                        findViewById,
                                        findViewById2,
                                        textView
                                    )
                                )
                            }
                        }
                    }
                }
                // Reached only when a required child is absent from the inflated layout;
                // getResourceName turns the id into its resource name for the message.
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflate.getResources().getResourceName(missingId)
                    )
                )
            }

            1 -> {
                val inflate2 = LayoutInflater.from(parent.context).inflate(
                    R.layout.download_item, parent, false
                )
                var missingId = R.id.thumb_delete
                val findViewById3 = AppUtils.findChildViewById(missingId, inflate2) as ImageView?
                if (findViewById3 != null) {
                    missingId = R.id.vv_animations_item
                    val videoView = AppUtils.findChildViewById(missingId, inflate2) as VideoView?
                    if (videoView != null) {
                        missingId = R.id.wallpaper
                        val imageView = AppUtils.findChildViewById(missingId, inflate2) as ImageView?
                        if (imageView != null) {
                            // Returns the DownloadVideoHolder that mode 1's bind casts to.
                            return DownloadVideoHolder(
                                CardVideoBinding(
                                    inflate2 as CardView, findViewById3, videoView, imageView
                                )
                            )
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflate2.getResources().getResourceName(missingId)
                    )
                )
            }

            else -> {
                val inflate3 = LayoutInflater.from(parent.context).inflate(
                    R.layout.download_wallpaper_item, parent, false
                )
                var missingId = R.id.iv_thumb_delete_adapter
                val findViewById4 = AppUtils.findChildViewById(missingId, inflate3) as ImageView?
                if (findViewById4 != null) {
                    missingId = R.id.iv_wallpaper_adapter
                    val imageView2 = AppUtils.findChildViewById(missingId, inflate3) as ImageView?
                    if (imageView2 != null) {
                        missingId = R.id.vv_wallpaper_adapter
                        val videoView2 = AppUtils.findChildViewById(missingId, inflate3) as VideoView?
                        if (videoView2 != null) {
                            // Returns the WallpaperDownloadHolder that the mode 2 bind casts to.
                            return WallpaperDownloadHolder(
                                CardVideoBinding(
                                    inflate3 as CardView, findViewById4, imageView2, videoView2
                                )
                            )
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(
                        inflate3.getResources().getResourceName(missingId)
                    )
                )
            }
        }
    }

    override
    fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        when (mode) {
            1 -> {
                val videoHolder = holder as DownloadVideoHolder
                super.onViewAttachedToWindow(videoHolder)
                // -1 means the holder is bound to no adapter position, so there is no saved entry
                // to look up and the video is not started.
                val bindingAdapterPosition = videoHolder.getBindingAdapterPosition()
                if (bindingAdapterPosition == -1) {
                    return
                }
                // A position never detached has no entry and restarts from 0. Otherwise playback
                // resumes from the value the last detach saved.
                var videoContainerView: Long = 0L
                val seekTo =
                    (playbackPositions as HashMap<Int, Long>).get(
                        bindingAdapterPosition
                    )
                if (seekTo != null) {
                    videoContainerView = seekTo
                }
                val binding = videoHolder.binding
                binding.videoView.seekTo(videoContainerView.toInt())
                binding.videoView.start()
            }

            2 -> {
                val wallpaperHolder = holder as WallpaperDownloadHolder
                super.onViewAttachedToWindow(wallpaperHolder)
                val bindingAdapterPosition2 = wallpaperHolder.getBindingAdapterPosition()
                if (bindingAdapterPosition2 == -1) {
                    return
                }
                var videoContainerView2: Long = 0L
                val seekTo2 =
                    (playbackPositions as HashMap<Int, Long>).get(
                        bindingAdapterPosition2
                    )
                if (seekTo2 != null) {
                    videoContainerView2 = seekTo2
                }
                val binding2 = wallpaperHolder.binding
                binding2.videoView.seekTo(videoContainerView2.toInt())
                binding2.videoView.start()
            }

            else -> super.onViewAttachedToWindow(holder)
        }
    }

    override
    fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        when (mode) {
            1 -> {
                val videoHolder = holder as DownloadVideoHolder
                super.onViewDetachedFromWindow(videoHolder)
                // A holder with no position is skipped entirely, so its video is not paused and
                // nothing is saved for it.
                val bindingAdapterPosition = videoHolder.getBindingAdapterPosition()
                if (bindingAdapterPosition == -1) {
                    return
                }
                val positions = playbackPositions as HashMap<Int, Long>
                val cardVideoBinding = videoHolder.binding
                // The current playback position is saved before the pause, keyed by adapter
                // position, so the next attach or bind of that position resumes there. Example: a
                // row detached 12000 ms in stores 12000.
                positions.put(
                    bindingAdapterPosition,
                    cardVideoBinding.videoView.getCurrentPosition().toLong()
                )
                cardVideoBinding.videoView.pause()
            }

            2 -> {
                val wallpaperHolder = holder as WallpaperDownloadHolder
                super.onViewDetachedFromWindow(wallpaperHolder)
                val bindingAdapterPosition2 = wallpaperHolder.getBindingAdapterPosition()
                if (bindingAdapterPosition2 == -1) {
                    return
                }
                val positions2 = playbackPositions as HashMap<Int, Long>
                val cardVideoBinding2 = wallpaperHolder.binding
                positions2.put(
                    bindingAdapterPosition2,
                    cardVideoBinding2.videoView.getCurrentPosition().toLong()
                )
                cardVideoBinding2.videoView.pause()
            }

            else -> super.onViewDetachedFromWindow(holder)
        }
    }

    // A deleted row leaves the grid at once (the downloaded-wallpapers delete); the rows after it
    // are bound again, so their click handlers take their new positions.
    fun removeItem(position: Int) {
        items.removeAt(position)
        notifyItemRemoved(position)
        // The range runs from the removed index to the new end. Example: with 10 items, removing
        // index 3 leaves 9, and the range (3, 6) rebinds the old rows 4 to 9 at their new indices
        // 3 to 8.
        notifyItemRangeChanged(position, items.size - position)
    }
}
