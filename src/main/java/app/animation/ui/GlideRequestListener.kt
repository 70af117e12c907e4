/*
 * Switches an AnimationItemHolder between its two image views by the outcome of a Glide load. On
 * success thumbnailView is hidden and imageView shown; on failure it is the reverse. kind is fixed
 * at construction, and both of its branches run the same steps in each callback.
 */
package app.animation.ui

import android.graphics.drawable.Drawable
import app.util.AppUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

class GlideRequestListener(
    val holder: AnimationItemHolder,
    val kind: Int,
) : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        when (kind) {
            0 -> {
                val b = holder
                AppUtils.hide(b.binding.thumbnailView)
                AppUtils.show(b.binding.imageView)
            }

            else -> {
                val b = holder
                AppUtils.hide(b.binding.thumbnailView)
                AppUtils.show(b.binding.imageView)
            }
        }
        // false lets Glide still put the resource in the ImageView.
        return false
    }

    /**
     * Returning false lets Glide go on to apply the request's error drawable to the target,
     * alongside the view switch made here.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        when (kind) {
            0 -> {
                val b = holder
                AppUtils.show(b.binding.thumbnailView)
                AppUtils.hide(b.binding.imageView)
            }

            else -> {
                val b = holder
                AppUtils.show(b.binding.thumbnailView)
                AppUtils.hide(b.binding.imageView)
            }
        }
        return false
    }
}
