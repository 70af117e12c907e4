/*
 * Fetches and activates Firebase Remote Config, then passes the finished task to a
 * TaskCompleteListener built with 8, the view model and the config instance.
 */
package app.splash

import callbacks.TaskCompleteListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfigFetcher(private val viewModel: SplashViewModel) {

    suspend fun fetch() {

        val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()


        // A zero interval means no fetch is held back by the age of cached values.
        firebaseRemoteConfig.setConfigSettingsAsync(
            FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0L).build()
        )

        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(TaskCompleteListener(8, viewModel, firebaseRemoteConfig))
    }
}
