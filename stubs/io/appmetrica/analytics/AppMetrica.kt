// Stand-in for the AppMetrica analytics SDK (io.appmetrica.analytics: AppMetrica, AppMetricaConfig,
// IReporter): activation and events are written to the log (tag AppMetrica), nothing is sent.
package io.appmetrica.analytics

import android.app.Application
import android.content.Context
import android.util.Log

object AppMetrica {
    private val reporters = HashMap<String, IReporter>()

    @JvmStatic
    fun activate(context: Context, config: AppMetricaConfig) {
        Log.i("AppMetrica", "activated for ${config.apiKey}")
    }

    @JvmStatic
    fun enableActivityAutoTracking(application: Application) {
        // Only logs the package name: nothing is registered, unlike AppMetrica, which starts
        // tracking the application's activity lifecycle for sessions.
        Log.i("AppMetrica", "activity tracking on for ${application.packageName}")
    }

    @JvmStatic
    fun getReporter(context: Context, apiKey: String): IReporter = reporters.getOrPut(apiKey) {
        object : IReporter {
            override fun reportEvent(eventName: String) {
                Log.i("AppMetrica", "$apiKey: $eventName")
            }
        }
    }
}

interface IReporter {
    fun reportEvent(eventName: String)
}

class AppMetricaConfig private constructor(val apiKey: String) {
    class Builder internal constructor(private val apiKey: String) {
        fun build() = AppMetricaConfig(apiKey)
    }

    companion object {
        @JvmStatic
        fun newConfigBuilder(apiKey: String) = Builder(apiKey)
    }
}
