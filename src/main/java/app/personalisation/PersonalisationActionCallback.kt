package app.personalisation

import com.example.charginganimation.ui.personalScreen.PersonalisationFragment

// What the personalisation list tells its screen: a category was ticked or unticked (kind 2; the
// choice stays in the view model's list), or the ad after the tick is over (kind 1: move on).
class PersonalisationActionCallback(val fragment: PersonalisationFragment, val kind: Int) : PersonalisationListener {
    override fun invoke() {
        if (kind == 1) fragment.navigateSplash()
    }
}
