package app.animation

import android.provider.Settings
import kotlinx.coroutines.CoroutineScope
import java.util.UUID

class AnimationsCategoryFetcher(
    private val viewModel: AnimationCategoryViewModel,
    private val categoryId: String?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null categoryId falls back to g_2.animationCategory.
        val categoryType = categoryId ?: com.bumptech.glide.g_2.animationCategory
        
        // Stable per-device id built from ANDROID_ID.
        val androidId = Settings.Secure.getString(viewModel.context.contentResolver, "android_id")
        // Both halves reuse one hash, so the same ANDROID_ID always gives the same UUID; a hash of
        // -1 gives ffffffff-ffff-ffff-ffff-ffffffffffff.
        val hashValue = androidId.hashCode().toLong()
        val deviceUuid = UUID(hashValue, hashValue).toString()
        
        // The call returns at once; the response arrives through AnimationsCategoryCallback.
        viewModel.networkService.getAnimationsCategory(categoryType, deviceUuid)
            .enqueue(AnimationsCategoryCallback(viewModel))
    }
}
