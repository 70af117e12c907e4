/*
 * Switches a category card between its placeholder icon and its loaded picture when a Glide
 * request finishes, using the thumbnailView and imageView in the holder's binding. kind selects a
 * branch, but in each callback both branches make the same change.
 */
package app.dashboard.ui

import android.graphics.drawable.Drawable
import app.util.AppUtils
import app.animation.ui.AnimationItemHolder as CategoryViewHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener as LoadCallback
import com.bumptech.glide.request.target.Target as LoadTarget

class ImageLoadListener(
    val holder: CategoryViewHolder,
    val kind: Int
) : LoadCallback<Drawable> {

    // The image arrived: hide the placeholder icon and show the picture
    override fun onResourceReady(resource: Drawable, model: Any, target: LoadTarget<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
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
        // Returning false lets Glide go on to put the drawable into the target itself.
        return false
    }

    // No image: show the placeholder icon instead
    override fun onLoadFailed(e: GlideException?, model: Any?, target: LoadTarget<Drawable>, isFirstResource: Boolean): Boolean {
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
        // Returning false lets Glide still show the error drawable set on the request.
        return false
    }
}
