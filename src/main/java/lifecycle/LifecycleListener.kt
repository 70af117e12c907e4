/*
 * Observes lifecycle events and, for type 1 on ON_RESUME, runs a chain of early returns before it
 * shows or loads the app-open ad held by AppOpenAdManager. It reads the static flags adReady and
 * adShowing, two adConfig strings, the manager's current activity and the current destination of
 * App.navController. When the ad is ready and no check stops it, it sets adShowing and defaultFlag
 * and then calls showAd. When the ad is not ready, it starts a load for the current activity
 * instead.
 */
package lifecycle

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads2.AppOpenAdManager
import com.android.billingclient.api.ProxyBillingActivity
import com.bumptech.glide.g_2
import com.example.charginganimation.App
import com.example.charginganimation.R
import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import com.example.charginganimation.ui.privacy.WebViewActivity
import com.google.android.gms.ads.AdActivity

/**
 * type decides how target is cast; a target of the wrong class throws ClassCastException. Type 1,
 * the only one the app uses, shows AppOpenAdManager's app-open ad when the app comes back.
 */
class LifecycleListener(private val target: Any, private val type: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (type) {
            1 -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    val appOpenAdManager = target as AppOpenAdManager
                    Log.e("AppOpenAdManagerMAX", "ON_RESUME: Attempting to show MAX App Open Ad")
                    // A set adReady flag ends the handler before any config or ad check, so g_2.n
                    // keeps whatever value it had.
                    if (AppOpenAdManager.adReady) {
                        Log.d("AppOpenAdManagerMAX", "Skipping ad due to external flow")
                        return
                    }
                    val configManager = appOpenAdManager.adConfig
                    // If either plan string contains its keyword, for example a monthly value
                    // containing "monthly", g_2.n becomes true and no ad is shown. Only when
                    // neither string matches is g_2.n reset to false and the handler goes on.
                    if (configManager
                            .getString("SUBSCRIPTION_PLAN_MONTHLY")
                            .contains("monthly")
                    ) {
                        g_2.n = true
                        return
                    } else if (configManager
                            .getString("SUBSCRIPTION_PLAN_YEARLY")
                            .contains("year")
                    ) {
                        g_2.n = true
                        return
                    } else {
                        g_2.n = false
                    }
                    // With no current activity nothing is shown or loaded, but g_2.n has already
                    // been reset to false above.
                    val currentActivity = appOpenAdManager.currentActivity ?: return
                    if (AppOpenAdManager.adShowing) {
                        Log.d("AppOpenAdManagerMAX", "MAX App Open Ad is already showing")
                        return
                    }
                    if (appOpenAdManager.appOpenAd?.isReady == true) {
                        // Any of these destinations suppresses the ad. A null navController or
                        // destination makes every comparison false, so in that case no destination
                        // blocks it.
                        if ((App.navController?.currentDestination?.id == R.id.splashFragment) || (App.navController?.currentDestination?.id == R.id.planFragment) || (App.navController?.currentDestination?.id == R.id.settingFragment) || (App.navController?.currentDestination?.id == R.id.downloadAnimFragment) || (App.navController?.currentDestination?.id == R.id.setWallpaperFragment)) return

                        // These activity types also suppress the ad, including an AdActivity that
                        // is already on screen.
                        if (currentActivity is WebViewActivity || currentActivity is ProxyBillingActivity || currentActivity is AdActivity || currentActivity is LockScreenActivity) return
                        // The flags are set before showAd, so a later ON_RESUME returns at the
                        // adShowing check.
                        AppOpenAdManager.adShowing = true
                        AppOpenAdManager.defaultFlag.value = false
                        appOpenAdManager.appOpenAd?.showAd()
                    } else {
                        Log.d("AppOpenAdManagerMAX", "MAX App Open Ad not ready yet")
                        // This resume shows nothing once the load starts. A later ON_RESUME can
                        // show the ad if the load has made it ready by then.
                        appOpenAdManager.loadAppOpenAd(currentActivity)
                    }
                }
            }
        }
    }
}
