/*
 * Collects AppOpenAdManager.flagAlias and hands each value to a LoadLanguagesBlock for the
 * fragment. collectLatest cancels an unfinished block when a newer value arrives.
 */
package app.language

import app.ads2.AppOpenAdManager
import com.example.charginganimation.ui.language.LanguageFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class LoadLanguagesCoroutine(
    val fragment: LanguageFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val flowFromCallback = AppOpenAdManager.flagAlias
        val collector = LoadLanguagesBlock(fragment)
        flowFromCallback.collectLatest(collector)
    }
}
