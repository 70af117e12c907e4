package app.personalisation

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import app.ads2.AppOpenAdManager
import com.example.charginganimation.ui.personalScreen.PersonalisationFragment

class PersonalisationLoadAction(
    val fragment: PersonalisationFragment,
) : suspend (CoroutineScope) -> Unit {

    /**
     * The scope is ignored. Only the load block is handed on.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        AppOpenAdManager.flagAlias.collectLatest(PersonalisationLoadBlock(fragment))
    }
}
