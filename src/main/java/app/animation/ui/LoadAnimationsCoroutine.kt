/*
 * Reads every cached category animation through dao2, converts it, stores the list on the view
 * model and posts it for observers. Any failure is only printed and leaves both values unchanged.
 */
package app.animation.ui

import app.cache.CacheDaoImpl
import com.example.charginganimation.data.repository.models.toAnimationsModel
import kotlinx.coroutines.CoroutineScope

class LoadAnimationsCoroutine(
    val viewModel: AnimationsViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            viewModel.animations = (viewModel.db.dao2() as CacheDaoImpl).getAllCategoryAnimation().toAnimationsModel()
            viewModel.animationsLiveData.postValue(viewModel.animations)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
