/*
 * Runs one of five actions chosen by kind: selecting a fragment category, making a descriptor from
 * enum constants, showing a pending open ad from the splash screen, building a name-to-index map
 * for a descriptor, and trimming a list held in a flow. Each branch casts receiver and argument to
 * the types it needs, so a mismatched kind throws ClassCastException. Kinds 1 and 3 return what
 * they build; the rest return Unit.
 */
package app.animation.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import ads.AdHelper
import app.splash.SplashAdEventHandler
import app.splashscreen.SplashCallback
import com.example.charginganimation.ui.animationScreen.categoryFragment.AnimationCategoryFragment
import com.example.charginganimation.ui.splashScreen.SplashFragment
import com.yandex.mobile.ads.appopenad.AppOpenAd

/**
 * Runs one of several actions, selected by [kind], on [receiver] with [argument].
 */
class ActionDispatcher(
    val kind: Int,
    val receiver: Any?,
    val argument: Any?
) : () -> Any? {

    /**
     * Kind 4 matches no numbered branch, so instances built here always take the else branch,
     * which trims the holder's list.
     */
    constructor(holder: x1.k_2, item: x1.h_2, flag: Boolean) : this(4, holder, item)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                (receiver as AnimationCategoryFragment).selectCategory(argument as String)
                Unit
            }
            1 -> {
                // Reuses the descriptor already in c. Otherwise it builds one named by argument,
                // with one k call per constant of b. The new one is not written back to c, so
                // every call made while c is null builds it again.
                val serializer = receiver as ba.a_2
                var descriptor: fa.c0_2? = serializer.c as fa.y_2?
                if (descriptor == null) {
                    val values = serializer.b as Array<Enum<*>>
                    val serialName = argument as String
                    descriptor = fa.y_2(serialName, values.size)
                    for (value in values) {
                        descriptor.k(value.name, false)
                    }
                }
                descriptor
            }
            2 -> {
                app.util.AppUtils.logEvent("open_ad_yandex_Loaded")
                val fragment = receiver as SplashFragment
                fragment.adLoaded = true
                // adLoaded is already true at this point, so it stays set even when the activity
                // is finishing and nothing is shown.
                val activity: Activity = argument as FragmentActivity
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val callbackOne = SplashCallback(fragment, 1)
                    val callbackTwo = SplashCallback(fragment, 2)
                    val callbackThree = SplashCallback(fragment, 3)
                    val appOpenAd: AppOpenAd? = AdHelper.appOpenAd
                    if (appOpenAd != null) {
                        appOpenAd.setAdEventListener(
                            SplashAdEventHandler(callbackThree, activity, callbackOne, callbackTwo, 5)
                        )
                        appOpenAd.show(activity)
                        // Clears the shared ad after show, so a later call finds null and cannot
                        // show the same ad twice.
                        AdHelper.appOpenAd = null
                    }
                }
                Unit
            }
            3 -> {
                // LinkedHashMap keeps names in element order. Each name maps to the index of the
                // element that listed it.
                val map = LinkedHashMap<String, Int>()
                val json = argument as ga.c_2
                val configuration: ga.k_2 = json.a
                val descriptor = receiver as da.g_2
                ha.u_2.m(descriptor, json)
                val count = descriptor.d()
                for (index in 0 until count) {
                    val annotation = j8.m_2.A0(
                        (descriptor.f(index) as Iterable<*>).filterIsInstance<ga.v_2>()
                    ) as ga.v_2?
                    if (annotation != null) {
                        val names = annotation.names()
                        if (names != null) {
                            for (name in names) {
                                val entity = if (descriptor.g() == da.i_2.j) "enum value" else "property"
                                // Example: if elements 0 and 2 both list "id", index 2 finds "id"
                                // -> 0 already present and throws, naming both elements.
                                if (map.containsKey(name)) {
                                    val message = "The suggested name '" + name + "' for " + entity + " " +
                                        descriptor.e(index) + " is already one of the names for " + entity + " " +
                                        descriptor.e(map.getValue(name)) + " in " + descriptor
                                    throw ba.j_2(message)
                                }
                                map[name] = index
                            }
                        }
                    }
                }
                // When no element carried names, the shared empty map is returned instead of the
                // new one.
                if (map.isEmpty()) emptyMap<String, Int>() else map
            }
            else -> {
                val holder = receiver as x1.k_2
                val item = argument as x1.h_2
                synchronized(holder.a) {
                    // Example: [A, B, C] with item B becomes [A]. If item is absent, the whole
                    // list is kept. The read and the write both happen under holder.a, so code
                    // locking the same object cannot slip an update in between.
                    val stateFlow = holder.b
                    // Keep the entries up to, but not including, the given item.
                    stateFlow.value = (stateFlow.value as Iterable<x1.h_2>).takeWhile { it != item }
                }
                Unit
            }
        }
    }
}
