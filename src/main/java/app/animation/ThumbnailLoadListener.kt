/*
 * Glide callbacks for a card's thumbnail. On success they show the image view and hide
 * thumbnailView, and on failure they do the reverse. Both callbacks do nothing once the coroutine
 * scope is cancelled or the activity is gone.
 */
package app.animation

import android.content.Context
import android.graphics.drawable.Drawable
import app.util.AppUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class ThumbnailLoadListener(val scope: CoroutineScope, val adapter: AnimationAdapter, val context: Context, val holder: ItemViewHolder) : RequestListener<Drawable> {
    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
        if (scope.isActive) {
            if (!AnimationAdapter.isActivityGone(adapter, context)) {
                AppUtils.hide(holder.binding.thumbnailView)
                AppUtils.show(holder.binding.imageView)
            }
        }
        // Returning false leaves Glide's normal handling in place, so the loaded drawable is still
        // set into the target.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        if (scope.isActive) {
            if (!AnimationAdapter.isActivityGone(adapter, context)) {
                AppUtils.show(holder.binding.thumbnailView)
                AppUtils.hide(holder.binding.imageView)
            }
        }
        // Returning false lets Glide show the error drawable as usual.
        return false
    }
}
