package app.animation

import android.provider.Settings
import app.notification.ParamsHolder
import java.util.UUID

class AnimationsCategoryFetcher(
    private val viewModel: AnimationCategoryViewModel,
    private val categoryId: String?
) {
    suspend operator fun invoke() {
        // A null categoryId falls back to g_2.e.
        val categoryType = categoryId ?: com.bumptech.glide.g_2.e
        
        // Stable per-device id built from ANDROID_ID.
        val androidId = Settings.Secure.getString(viewModel.context.contentResolver, "android_id")
        // Both halves reuse one hash, so the same ANDROID_ID always gives the same UUID; a hash of
        // -1 gives ffffffff-ffff-ffff-ffff-ffffffffffff.
        val hashValue = androidId.hashCode().toLong()
        val deviceUuid = UUID(hashValue, hashValue).toString()
        
        // The call returns at once; the response arrives through the ParamsHolder callback.
        viewModel.networkService.getAnimationsCategory(categoryType, deviceUuid)
            .enqueue(ParamsHolder(viewModel, 12))
    }
}
