package lifecycle

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.ads2.AppOpenAdManager
import tracking.ActivityTracker
import com.android.billingclient.api.ProxyBillingActivity
import com.bumptech.glide.g_2
import com.example.charginganimation.App
import com.example.charginganimation.R
import com.example.charginganimation.ui.lockScreen.LockScreenActivity
import com.example.charginganimation.ui.privacy.WebViewActivity
import com.google.android.gms.ads.AdActivity
import com.yandex.div.core.view2.ReleaseManager
import host.NavigationHolder

/**
 * type decides how target is cast; a target of the wrong class throws ClassCastException. Any type
 * other than 0 to 3 is treated as NavigationHolder.
 */
class LifecycleListener(private val target: Any, private val type: Int) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (type) {
            0 -> ReleaseManager.a(target as ReleaseManager, source, event)

            1 -> {
                if (event == Lifecycle.Event.ON_RESUME) {
                    val appOpenAdManager = target as AppOpenAdManager
                    Log.e("AppOpenAdManagerMAX", "ON_RESUME: Attempting to show MAX App Open Ad")
                    if (AppOpenAdManager.isShowingFullscreen) {
                        Log.d("AppOpenAdManagerMAX", "Skipping ad due to external flow")
                        return
                    }
                    val configManager = appOpenAdManager.configManager ?: return
                    // The monthly check runs first; if either plan string matches, g_2.n becomes
                    // true and no ad is shown. Otherwise g_2.n is cleared before the remaining
                    // checks.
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
                    // With no current activity, nothing is shown and no load is started.
                    val currentActivity = appOpenAdManager.currentActivity ?: return
                    if (AppOpenAdManager.isShowingAd) {
                        Log.d("AppOpenAdManagerMAX", "MAX App Open Ad is already showing")
                        return
                    }
                    if (appOpenAdManager.appOpenAd?.isReady == true) {
                        // A null navController matches none of these destinations, so it does not
                        // block the ad.
                        if ((App.navController?.currentDestination?.id == R.id.splashFragment) || (App.navController?.currentDestination?.id == R.id.planFragment) || (App.navController?.currentDestination?.id == R.id.settingFragment) || (App.navController?.currentDestination?.id == R.id.downloadAnimFragment) || (App.navController?.currentDestination?.id == R.id.setWallpaperFragment)) return

                        if (currentActivity is WebViewActivity || currentActivity is ProxyBillingActivity || currentActivity is AdActivity || currentActivity is LockScreenActivity) return
                        // The flags are set before showAd, so a later ON_RESUME returns at the
                        // isShowingAd check.
                        AppOpenAdManager.isShowingAd = true
                        AppOpenAdManager.defaultFlag.value = false
                        appOpenAdManager.appOpenAd?.showAd()
                    } else {
                        Log.d("AppOpenAdManagerMAX", "MAX App Open Ad not ready yet")
                        // Nothing is shown on this resume; the load only prepares a later one.
                        appOpenAdManager.loadAppOpenAd(currentActivity)
                    }
                }
            }

            2 -> {
                val lifecycleObserver = target as ActivityTracker<*>
                // Other events leave started unchanged.
                if (event === Lifecycle.Event.ON_START) lifecycleObserver.started = true
                else if (event === Lifecycle.Event.ON_STOP) lifecycleObserver.started = false
            }

            3 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    // This assumes source is a Fragment; if no entry matches its tag, nothing is
                    // marked.
                    val navigator = target as y1.g_2
                    // The last entry whose id matches the fragment's tag is used
                    val entry = navigator.b().backQueue.value.lastOrNull {
                        it.id == (source as Fragment).tag
                    }
                    if (entry != null) {
                        if (y1.g_2.n()) Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment $source lifecycle reaching DESTROYED"
                        )
                        navigator.b().markComplete(entry)
                    }
                }
            }

            else -> {
                target as NavigationHolder

                // The state is stored even when owner is null; entries are updated only once an
                // owner is set.
                target.lifecycleState = event.targetState

                val owner = target.owner
                if (owner != null) {
                    // The loop runs over a snapshot, so changes to entries during updateState do
                    // not affect it.
                    val entriesCopy = target.entries.toList()
                    for (entry in entriesCopy) {
                        val registry = entry.registry
                        registry.hostState = event.targetState
                        registry.updateState()
                    }
                }
            }
        }
    }
}
