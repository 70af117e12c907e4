/*
 * Tracks the foreground activity and loads one AppLovin app-open ad on construction, registering
 * itself for activity callbacks and a LifecycleListener on the process lifecycle. The companion
 * flags are static state shared with the rest of the package. The interstitial continuations clear
 * adShowing, and while it is set, currentActivity stays frozen on the activity recorded before the
 * ad appeared. loadAppOpenAd is guarded by isLoading and the ad's ready state, and it hands this
 * manager and the context to the AppOpenListener.
 */
package app.ads2

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import app.ads.DispatchListener
import app.callbacks.AppOpenListener
import lifecycle.LifecycleListener
import app.prefs.PreferenceManager
import com.applovin.mediation.ads.MaxAppOpenAd
import kotlinx.coroutines.flow.MutableStateFlow

class AppOpenAdManager(application: Application) : Application.ActivityLifecycleCallbacks {

    /**
     * Holds the latest started activity, or the first created one, and becomes null once that
     * activity is destroyed.
     */
    var currentActivity: Activity? = null

    var appOpenAd: MaxAppOpenAd? = null

    /**
     * Set true when a load begins and never cleared within this class; while true, further
     * loadAppOpenAd calls return at once.
     */
    var isLoading = false

    val adConfig: PreferenceManager = PreferenceManager(application.applicationContext)



    companion object {

        @JvmField
        var adShowing = false

        @JvmField
        var adReady = false

        @JvmField
        val defaultFlag = MutableStateFlow(true)

        // Refers to the same MutableStateFlow instance as defaultFlag, so a value set through
        // either is seen through both.
        @JvmField
        val flagAlias = defaultFlag

    }



    init {

        val lifecycleListener = LifecycleListener(this, 1)

        application.registerActivityLifecycleCallbacks(this)

        ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleListener)

        loadAppOpenAd(application.applicationContext)

    }



    fun loadAppOpenAd(context: Context) {

        // Skips when a load is in flight or the current ad is ready; an existing ad that is not
        // ready is replaced by a new MaxAppOpenAd.
        if (isLoading || (appOpenAd?.isReady == true)) return

        isLoading = true

        appOpenAd = MaxAppOpenAd("YOUR_APP_OPEN_AD_UNIT_ID", context)

        appOpenAd?.apply {

            // One listener logs both impression events (a second setRevenueListener would replace the first).
            setRevenueListener(DispatchListener(22, DispatchListener(21)))

            setListener(AppOpenListener(12, this@AppOpenAdManager, context))

            loadAd()

        }

    }



    override fun onActivityCreated(activity: Activity, bundle: Bundle?) {

        // Only fills an empty slot, so the first created activity stays until onActivityStarted
        // replaces it.
        if (currentActivity == null) currentActivity = activity

    }



    override fun onActivityStarted(activity: Activity) {

        if (!adShowing) currentActivity = activity

    }



    override fun onActivityDestroyed(activity: Activity) {

        // The identity check keeps the tracked activity when a different activity is destroyed.
        if (currentActivity === activity) currentActivity = null

    }

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

}
