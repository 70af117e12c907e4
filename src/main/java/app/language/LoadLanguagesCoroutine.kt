package app.language

import T9.G_2
import app.ads2.AppOpenAdManager
import com.example.charginganimation.ui.language.LanguageFragment
import kotlinx.coroutines.CoroutineScope

class LoadLanguagesCoroutine(
    val fragment: LanguageFragment
) : suspend (CoroutineScope) -> Unit {
    /**
     * Per-value work lives in LoadLanguagesBlock, which is bound to this fragment.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val flowFromCallback = AppOpenAdManager.flagAlias
        val collector = LoadLanguagesBlock(fragment)
        G_2.g(flowFromCallback, collector)
    }
}
