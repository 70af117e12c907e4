/*
 * Collects AppOpenAdManager.isDownloadClicked, handing each value to a CategoryLoader for the
 * fragment; collectLatest cancels a handler still running when a newer value arrives.
 */
package app.animation.ui

import app.ads2.AppOpenAdManager
import com.example.charginganimation.ui.animationScreen.categoryFragment.AnimationCategoryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class CategoryLoadCoroutine(
    val fragment: AnimationCategoryFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        AppOpenAdManager.isDownloadClicked.collectLatest(CategoryLoader(fragment))
    }
}
