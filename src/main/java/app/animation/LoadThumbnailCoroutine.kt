/*
 * Resolves the thumbnail string to a GlideUrl on IO through SignatureSuspendLambda, then loads it
 * into the card's image view with Glide. A null result falls back to the raw string.
 */
package app.animation

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.model.GlideUrl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class LoadThumbnailCoroutine(val holder: ItemViewHolder, val adapter: AnimationAdapter, val thumbnail: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val thumb = withContext(Dispatchers.IO, SignatureSuspendLambda(thumbnail, null) as suspend CoroutineScope.() -> GlideUrl?)
        // The scope may be cancelled while the IO step runs. In that case no request is started.
        val isActive = scope.isActive
        if (isActive) {
            val itemView = holder.itemView
            val context: Context = itemView.context!!
            // Skips the request when the hosting activity is finishing or destroyed.
            if (!AnimationAdapter.isActivityGone(adapter, context)) {
                val request = Glide.with(holder.itemView).load(thumb ?: thumbnail)
                // DiskCacheStrategy.ALL caches both the original data and the transformed result.
                // The listener switches between the image view and the fallback view once the
                // request finishes.
                request.placeholder(adapter.placeholder.value as Drawable).error(adapter.placeholder.value as Drawable).diskCacheStrategy(DiskCacheStrategy.ALL).listener(ThumbnailLoadListener(scope, adapter, context, holder)).into(holder.binding.imageView)
            }
        }
    }
}
