/*
 * Combines the view model's items, selection and loading flows into one Triple through
 * ResultSuspendLambda and passes each result to StateCollector together with the fragment and
 * context. combine emits only after all three flows have emitted, then again on any change. The
 * Triple reorders the values as items, the loading flag and then the downloaded list, and collect
 * suspends until the launching scope is cancelled or a flow fails.
 */
package app.animation

import android.content.Context
import app.cache.AnimationsDownloaded
import app.flow.StateCollector
import com.example.charginganimation.data.repository.models.AnimationsCategoryModel
import com.example.charginganimation.ui.animationScreen.subCategoryFragment.AnimationFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.combine

class ObserveStateCoroutine(val fragment: AnimationFragment, val context: Context) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        combine(fragment.viewModel.items, fragment.viewModel.selection, fragment.viewModel.loading, ResultSuspendLambda(4, null)
            as suspend (List<AnimationsCategoryModel>, List<AnimationsDownloaded>, Boolean) -> Triple<List<AnimationsCategoryModel>, Boolean, List<AnimationsDownloaded>>)
            .collect(StateCollector(1, fragment, context))
    }
}
