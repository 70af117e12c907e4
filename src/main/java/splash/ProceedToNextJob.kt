package splash

import app.util.AppUtils
import com.example.charginganimation.ui.splashScreen.SplashFragment
import kotlinx.coroutines.CoroutineScope

// The splash's next step once consent and the ad SDKs are settled: "Get started" shows in place
// of the loading bar.
class ProceedToNextJob(val fragment: SplashFragment) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.binding?.let {
            AppUtils.hide(it.progressHorizontal)
            AppUtils.hide(it.tvContainAds)
            AppUtils.show(it.textGetStarted)
            AppUtils.show(it.startButton)
        }
    }
}
