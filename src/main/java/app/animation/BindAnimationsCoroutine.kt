/*
 * Finds, off the main thread, the first downloaded entry whose animationIds equals the model's _id
 * (null when there is none), then binds the row on Dispatchers.Main through
 * BindThumbnailCoroutine.
 */
package app.animation

import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BindAnimationsCoroutine(val adapter: AnimationAdapter, val model: AnimationsCategoryModel, val holder: ItemViewHolder, val position: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val animation = adapter.downloadedAnimations.firstOrNull { it.animationIds == model._id }
        withContext(Dispatchers.Main, BindThumbnailCoroutine(model, adapter, holder, animation, position))
    }
}
