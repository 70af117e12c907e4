/*
 * Binds a horizontal row of local media previews, showing each card either as a Glide image or as
 * a playing VideoView. The constructor mode picks the layout inflated, the item class and the test
 * that decides image or video. savedPositions carries playback offsets between calls: detaching
 * stores the VideoView position and pauses, while binding and attaching seek back to it and start.
 * Clicks on a card go to ClickListener with the position and a mode flag.
 */
package app.dashboard.ui

import android.content.Context
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.VideoView
import androidx.recyclerview.widget.RecyclerView
import animation.download.VideoErrorListener
import animation.download.VideoPreparedListener
import app.cache.AnimationsDownloaded
import app.cache.WallpaperEntity
import app.ui.binding.MaterialCardVideoBinding
import app.util.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.example.charginganimation.R
import com.example.charginganimation.ui.dashBoardScreenb.DashBoardBFragment
import com.google.android.material.card.MaterialCardView

/**
 * Mode decides everything here: 0 expects AnimationsDownloaded items, any other value expects
 * WallpaperEntity items; both are held by BindingHolder. If items and mode do not match, the
 * casts throw.
 */
class MediaPreviewAdapter(
    val items: ArrayList<Any>, val fragment: DashBoardBFragment,
    private val context: Context,
    private val mode: Int
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Maps adapter position to a playback offset in milliseconds. A position with no entry plays
     * from 0. Keys are positions, not items, so if the list contents change, an offset applies to
     * whatever item now sits at that position.
     */
    private val savedPositions = HashMap<Int, Long>()


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (mode) {
            0 -> {
                val holder = holder as BindingHolder
                val value = items[position] as AnimationsDownloaded

                with(holder.binding) {
                    // A null file name counts as not video and goes to the image branch.
                    if (value.getFileName()?.let { AppUtils.isVideoFile(it) } == true) {
                        AppUtils.hide(imageView)
                        AppUtils.show(videoView)
                        videoView.setVideoURI(value.getFilePath()?.let { Uri.parse(it) })

                        // If position 2 was detached at 4500 ms, rebinding it seeks to 4500 and
                        // passes the same offset to the prepared listener.
                        val savedPosition = savedPositions[position] ?: 0L
                        videoView.seekTo(savedPosition.toInt())
                        videoView.setOnPreparedListener(
                            VideoPreparedListener(
                                savedPosition, 1
                            )
                        )
                        videoView.start()
                        videoView.setOnErrorListener(VideoErrorListener())
                    } else {
                        AppUtils.show(imageView)
                        AppUtils.hide(videoView)
                        // Disk caching is off for these local files, so Glide reads the file each
                        // time it loads.
                        context.let { con ->
                            Glide.with(con).load(value.getFilePath())
                                .diskCacheStrategy(
                                    DiskCacheStrategy.NONE
                                ).into(imageView)
                        }
                    }
                }
                // The click is logged with a downloads event name. Flag 0 tells ClickListener the
                // item came from mode 0.
                AppUtils.setClickAction(
                    holder.itemView,
                    "downloaded_screen_item_clicked",
                    ClickListener(position, 0, this)
                )


            }

            else -> {
                val holder = holder as BindingHolder
                val media = items[position] as WallpaperEntity

                with(holder.binding) {
                    // Recycled holders may still show the other view from an earlier item, so both
                    // are hidden before the right one is shown.
                    imageView.visibility = View.GONE
                    videoView.visibility = View.GONE
                    // Only png and jpeg, in any letter case, take the image path; for example
                    // "PNG" shows an image. Every other extension, such as mp4, takes the video
                    // path.
                    if (media.getWallpaperExtension().equals("png", ignoreCase = true) ||
                        media.getWallpaperExtension().equals("jpeg", ignoreCase = true)
                    ) {
                        imageView.visibility = View.VISIBLE
                        context.let {
                            // Downsample strategy paired with its bitmap transformation
                            Glide.with(it).load(media.getWallpaperPath()).diskCacheStrategy(DiskCacheStrategy.NONE)
                                .centerInside().into(imageView)
                        }
                    } else {
                        videoView.visibility = View.VISIBLE
                        // A null path leaves setVideoURI with a null URI.
                        videoView.setVideoURI(media.getWallpaperPath()?.let { Uri.parse(it) })
                        val savedPosition = savedPositions[position] ?: 0L
                        videoView.seekTo(savedPosition.toInt())
                        videoView.setOnPreparedListener(VideoPreparedListener(savedPosition, 2))
                        videoView.start() // Start playback
                        videoView.setOnErrorListener(VideoErrorListener())
                    }
                }
                // Mode 1 cards register with an empty event name and flag 1.
                AppUtils.setClickAction(
                    holder.itemView,
                    "",
                    ClickListener(position, 1, this)
                )
            }
        }
    }

    override fun getItemCount(): Int {
        // Both modes report the full list size.
        return when (mode) {
            0 -> items.size
            else-> items.size
        }
    }

    /**
     * id always holds the view being looked up, so the exception names the first required view
     * that is missing. For example, if the video view is found but the image view is not, the
     * message names the image view's id.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (mode) {
            0 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.download_item_main_screen, parent, false)
                var id = R.id.vv_animations_item
                val videoView = AppUtils.findChildViewById(id, view) as VideoView?
                if (videoView != null) {
                    id = R.id.wallpaper
                    val imageView = AppUtils.findChildViewById(id, view) as ImageView?
                    if (imageView != null) {
                        return BindingHolder(
                            MaterialCardVideoBinding(view as MaterialCardView, videoView, imageView)
                        )
                    }
                }
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }

            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.download_wallpaper_item_main, parent, false)
                var id = R.id.iv_wallpaper_adapter
                val imageView = AppUtils.findChildViewById(id, view) as ImageView?
                if (imageView != null) {
                    id = R.id.vv_wallpaper_adapter
                    val videoView = AppUtils.findChildViewById(id, view) as VideoView?
                    if (videoView != null) {
                        return BindingHolder(
                            MaterialCardVideoBinding(view as MaterialCardView, imageView, videoView)
                        )
                    }
                }
                // Same failure path for the wallpaper layout, where the image view is looked up
                // first.
                val resourceName = view.resources.getResourceName(id)
                throw NullPointerException("Missing required view with ID: $resourceName")
            }
        }
    }

    // Save video position when the view is detached
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // NO_POSITION is skipped because a holder being removed has no adapter position to store
        // under. Image cards also store their video view's position here.
        when (mode) {
            0 -> {
                val holder = holder as BindingHolder
                super.onViewDetachedFromWindow(holder)
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    with(holder.binding) {
                        savedPositions[position] = videoView.currentPosition.toLong()
                        videoView.pause()
                    }
                }
            }

            else -> {
                val holder = holder as BindingHolder
                super.onViewDetachedFromWindow(holder)
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    with(holder.binding) {
                        savedPositions[position] = videoView.currentPosition.toLong()
                        videoView.pause()
                    }
                }
            }
        }


    }

    // Restore video position when the view is attached
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // RecyclerView binds before it attaches. So a fresh card seeks and starts twice, and a
        // card that was scrolled away and back resumes from its stored offset.
        when (mode) {
            0 -> {
                val holder = holder as BindingHolder
                super.onViewAttachedToWindow(holder)
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    with(holder.binding) {
                        videoView.seekTo((savedPositions[position] ?: 0L).toInt())
                        videoView.start()
                    }
                }
            }

            else -> {
                val holder = holder as BindingHolder
                super.onViewAttachedToWindow(holder)
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    with(holder.binding) {
                        videoView.seekTo((savedPositions[position] ?: 0L).toInt())
                        videoView.start()
                    }
                }
            }
        }
    }

}
