package callbacks

import app.config.AppAdSettings
import app.splash.AdState
import app.splash.SplashViewModel
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The end of the splash's remote-config fetch (kind 8): a fetched config fills AppAdSettings, says
 * whether the user is in Russia (navigationEvent) and moves the splash on with TRUE; a failed fetch
 * moves it on with FALSE, which decides by the device's country.
 */
class TaskCompleteListener(
    private val kind: Int,
    private val viewModel: SplashViewModel,
    private val remoteConfig: FirebaseRemoteConfig
) : OnCompleteListener<Boolean> {

    override fun onComplete(task: Task<Boolean>) {
        if (task.isSuccessful) {
            AppAdSettings.update(remoteConfig)
            viewModel.navigationEvent.value = remoteConfig.getBoolean("userinrussia")
            viewModel.adState.value = AdState.TRUE
        } else {
            viewModel.adState.value = AdState.FALSE
        }
    }
}
