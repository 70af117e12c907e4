package com.example.charginganimation

import Q9.b0_2
import androidx.navigation.NavController
import android.app.Application
import app.di.SingletonEntryPoint
import app.di.StartupTask
import app.hilt.AppComponentSupplier
import dagger.hilt.android.HiltAndroidApp
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@HiltAndroidApp
class App : Application(), GeneratedComponentManagerHolder {

    companion object {
        /**
         * Set by MainActivity once its nav host exists, so it stays null before that.
         */
        var navController: NavController? = null
    }
    private val applicationComponentManager = ApplicationComponentManager(
        AppComponentSupplier(this, 4)
    )
    private var injected = false
    /**
     * Runs at most once, because the flag is set before the component is fetched.
     */
    private fun inject() {
        if (injected) {
            return
        }
        injected = true
        val singletonEntryPoint =
            applicationComponentManager.generatedComponent() as SingletonEntryPoint
    }

    override fun componentManager(): GeneratedComponentManager<*> {
        return applicationComponentManager
    }

    override fun generatedComponent(): Any {
        return applicationComponentManager.generatedComponent()
    }

    private val applicationScope = CoroutineScope(b0_2.a() + Dispatchers.Default)
    override fun onCreate() {
        // The component is built before super.onCreate runs.
        inject()
        super.onCreate()

        // Startup work runs on the IO dispatcher, so onCreate returns without waiting for it.
        applicationScope.launch(Dispatchers.IO) {
            with(StartupTask(this@App)) {}
        }
    }
}
