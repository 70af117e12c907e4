package app.personalisation

import android.view.View
import com.example.charginganimation.ui.personalScreen.PersonalisationFragment

// The cover behind an app-open ad: shown while one is on screen (the flag is false).
class PersonalisationLoadBlock(val fragment: PersonalisationFragment) : suspend (Boolean) -> Unit {
    override suspend fun invoke(state: Boolean) {
        fragment.binding?.footerView?.visibility = if (state) View.GONE else View.VISIBLE
    }
}
