package app.di

import com.example.charginganimation.App

/**
 * Startup work that App runs on the IO dispatcher when it is created. The code keeps no trace of
 * what that work was, so constructing it does nothing more.
 */
class StartupTask(val app: App)
