package app.dashboard.ui

import android.graphics.drawable.Drawable
import app.util.AppUtils
import request.LoadCallback
import target.LoadTarget

/**
 * Both kinds toggle the same two views in the same way, so the visible result never depends on
 * kind.
 */
class ImageLoadListener(
    val holder: CategoryViewHolder,
    val kind: Int
) : LoadCallback<Drawable?> {

    // The image arrived: hide the placeholder icon and show the picture
    override fun onImageLoaded(dataSource: Int, resource: Drawable?, model: Any) {
        when (kind) {
            0 -> with(holder.binding) {
                AppUtils.invisible(thumbnailView)
                AppUtils.visible(imageView)
            }

            else -> with(holder.binding) {
                AppUtils.invisible(thumbnailView)
                AppUtils.visible(imageView)
            }
        }
    }

    // No image: show the placeholder icon instead
    override fun onLoadCleared(target: LoadTarget) {
        when (kind) {
            0 -> with(holder.binding) {
                AppUtils.visible(thumbnailView)
                AppUtils.invisible(imageView)
            }

            else -> with(holder.binding) {
                AppUtils.visible(thumbnailView)
                AppUtils.invisible(imageView)
            }
        }
    }
}
