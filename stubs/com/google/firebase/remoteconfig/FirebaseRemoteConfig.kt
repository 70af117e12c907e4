// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig: FirebaseRemoteConfig, its
// settings and RemoteConfigComponent). No console here: FirebaseRemoteConfig.publish(values), called
// by a run or a test, does what a publish in the console does, and the getters return those values
// (a key never published gives "", false, 0). fetchAndActivate succeeds on the main looper and
// reports whether a publish came since the last one.
package com.google.firebase.remoteconfig

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp

class FirebaseRemoteConfig private constructor() {
    private var settings = FirebaseRemoteConfigSettings.Builder().build()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> {
        this.settings = settings
        return Tasks.forResult(null)
    }

    fun fetchAndActivate(): Task<Boolean> {
        val source = TaskCompletionSource<Boolean>()
        Handler(Looper.getMainLooper()).post {
            source.setResult(published)
            published = false
        }
        return source.task
    }

    fun getString(key: String): String = values[key] ?: ""

    fun getBoolean(key: String): Boolean = getString(key).toBoolean()

    fun getLong(key: String): Long = getString(key).toLongOrNull() ?: 0L

    fun getKeysByPrefix(prefix: String): Set<String> = values.keys.filterTo(HashSet()) { it.startsWith(prefix) }

    companion object {
        private val instance = FirebaseRemoteConfig()
        private val values = HashMap<String, String>()
        private var published = false

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseRemoteConfig = instance

        /** Test and run hook: replaces the published parameters, as a console publish does. */
        @JvmStatic
        fun publish(parameters: Map<String, Any>) {
            values.clear()
            parameters.forEach { (key, value) -> values[key] = value.toString() }
            published = true
        }
    }
}

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var interval = 12 * 3600L

        fun setMinimumFetchIntervalInSeconds(seconds: Long): Builder = apply { interval = seconds }

        fun build() = FirebaseRemoteConfigSettings(interval)
    }
}

/** Hands out the Remote Config of a namespace; the app has only the default one, "firebase". */
class RemoteConfigComponent {
    fun get(namespace: String): FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
}
