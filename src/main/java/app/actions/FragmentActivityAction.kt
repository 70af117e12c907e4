package app.actions

import android.app.Activity
import android.content.Context
import com.example.charginganimation.ui.splashScreen.SplashFragment

// The splash's app-open ad was closed (kind 2): the user goes on to the language screen, with no
// interstitial after the ad.
class FragmentActivityAction(
    private val fragment: SplashFragment,
    private val context: Context,
    private val activity: Activity,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        fragment.skipInterstitial = true
        fragment.navigateToLanguage()
    }
}
