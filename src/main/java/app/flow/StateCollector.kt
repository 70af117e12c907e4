package app.flow

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import app.animation.SubscriptionAdInjector
import app.cache.AnimationsDownloaded
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import com.example.charginganimation.ui.animationScreen.subCategoryFragment.AnimationFragment
import kotlinx.coroutines.flow.FlowCollector

/**
 * Shows each state of the animation list (kind 1): the category's animations, whether the API
 * answered, and the downloaded animations. Emissions can arrive after the view is gone.
 */
class StateCollector(val kind: Int, val fragment: AnimationFragment, val context: Context) :
    FlowCollector<Triple<List<AnimationsCategoryModel>, Boolean, List<AnimationsDownloaded>>> {

    override suspend fun emit(value: Triple<List<AnimationsCategoryModel>, Boolean, List<AnimationsDownloaded>>) {
        val (animations, _, downloaded) = value
        val binding = fragment.binding
        binding?.let { (it.progressBar as ProgressBar).visibility = View.GONE }
        binding?.let { (it.imageView as ImageView).visibility = View.GONE }

        // With no binding there is nowhere to show the list, so it is emptied instead.
        when (binding == null) {
            true -> {
                fragment.animationList.clear()
            }

            false -> {
                // An empty list shows imageView in place of the recycler.
                when (animations.isEmpty()) {
                    true -> {
                        (binding.imageView as ImageView).visibility = View.VISIBLE
                    }

                    false -> {
                        fragment.animationList.clear()
                        fragment.animationList.addAll(animations)
                        fragment.cachedItems.clear()
                        fragment.cachedItems.addAll(downloaded)
                        SubscriptionAdInjector(fragment, context).invoke()
                    }
                }
            }
        }
    }
}
