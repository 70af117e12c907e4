package app.personalisation

import Q9.C_2
import T9.G_2
import app.ads2.AppOpenAdManager
import com.example.charginganimation.ui.personalScreen.PersonalisationFragment

class PersonalisationLoadAction(
    val fragment: PersonalisationFragment,
) : suspend (C_2) -> Unit {

    /**
     * The scope is ignored. Only the load block, built with a null second argument, is handed on.
     */
    override suspend fun invoke(scope: C_2) {
        G_2.g(AppOpenAdManager.FlagAlias, PersonalisationLoadBlock(fragment, null))
    }
}
