package app.di

import app.ads2.AppOpenAdManager
import com.example.charginganimation.MainActivity

/**
 * Started by MainActivity.onResume when AppOpenAdManager.adReady was set before leaving the app
 * (the live wallpaper picker). It clears the flag once this resume, including the process-level
 * resume that runs after onResume, has been handled, so it holds for one return only.
 */
class ResumeTask(val activity: MainActivity) {
    init {
        activity.window.decorView.post { AppOpenAdManager.adReady = false }
    }
}
