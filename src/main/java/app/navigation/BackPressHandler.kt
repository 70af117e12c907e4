/*
 * Handles back presses for several screens, choosing by kind among popping the navigation stack,
 * finishing the activity, opening an exit dialog, or routing through an interstitial ad first. The
 * ad path of kind 0 reads and writes shared state in AdState and InterstitialHolder: a press
 * counter, a can-show flag and a pending callback that wraps an ApplyAdCallback. Kind 2 also sets
 * g_2.n from the stored plan strings, and that flag is what kind 0 checks to bypass ads entirely.
 */
package app.navigation

import androidx.navigation.fragment.findNavController
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import ads.AdHolder
import app.core.InterstitialHolder
import app.ads2.AdState
import app.ads2.reloadAfterShowCoroutine
import app.callbacks.ApplyAdCallback
import app.dashboard.ui.ExitDialogSetup
import app.config.AppAdSettings
import app.util.AppUtils
import androidx.activity.OnBackPressedCallback
import com.bumptech.glide.InterstitialLoader
import com.bumptech.glide.g_2
import com.example.charginganimation.MainActivity
import com.example.charginganimation.R
import com.example.charginganimation.ui.BaseFragment
import com.example.charginganimation.ui.dashBoardScreenb.DashBoardBFragment
import com.example.charginganimation.ui.language.LanguageFragment
import com.example.charginganimation.ui.onBoardViewPager.OnBoardFragment
import com.example.charginganimation.ui.personalScreen.PersonalisationFragment
import com.example.charginganimation.ui.planScreen.PlanFragment
import io.appmetrica.analytics.AppMetrica
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One callback class for several screens, chosen by kind. Kinds 0 to 5 take a Fragment and start
 * enabled. Each branch casts target to one fragment type, so a kind paired with the wrong fragment
 * throws ClassCastException.
 */
@Suppress("DEPRECATION")
class BackPressHandler : OnBackPressedCallback {

    val kind: Int
    val target: Any

    constructor(fragment: Fragment, kind: Int) : super(true) {
        this.kind = kind
        this.target = fragment
    }

    override fun handleOnBackPressed() {
        when (kind) {
            0 -> {
                val fragment = target as BaseFragment
                // When g_2.n is set, kind 0 never touches ads and simply pops the back stack.
                if (!g_2.n) {
                    // AdHolder.instance is created on demand with fixed arguments, so the first
                    // back press sets it up, and its active flag decides whether the ad path is
                    // considered at all.
                    if (AdHolder.instance == null) {
                        AdHolder.instance = AdHolder(4, false)
                    }
                    val adHolder = AdHolder.instance
                    if (adHolder != null && adHolder.active) {
                        if (!AppAdSettings.backPressAdEnabled) {
                            fragment.findNavController().popBackStack()
                        } else {
                            // Without an activity the press is dropped and nothing is popped.
                            val context = fragment.activity ?: return
                            val callback = ApplyAdCallback(fragment, 5)
                            if (AdState.canShowAd) {
                                AppUtils.logEvent("apply_button_ad_show_called")
                                AppMetrica.getReporter(context, "YOUR_APPMETRICA_API_KEY")
                                    .reportEvent("apply_button_ad_show_called")
                                // The callback is stored globally, so the counter branch below
                                // calls it through InterstitialHolder rather than directly.
                                InterstitialHolder.callback = InterstitialHolder.Callback { callback() }
                                val mainActivity = context as MainActivity
                                Log.d("MAX_BackPress", "BackPress Counter: " + AdState.backPressCounter)
                                val counter = AdState.backPressCounter
                                // The first two back presses skip the ad and continue directly
                                if (counter < 2) {
                                    // Worked example: the counter goes 0 to 1 on the first press
                                    // and 1 to 2 on the second, and from the third press on this
                                    // handler no longer increments it, so every later press takes
                                    // the ad branch.
                                    AdState.backPressCounter = counter + 1
                                    InterstitialHolder.callback?.proceed()
                                } else {
                                    val interstitial = AdState.interstitial
                                    // canShowAd is cleared before showing, so a second press
                                    // during the ad cannot show it again, and on this path the
                                    // handler itself does not call the stored callback.
                                    if (interstitial != null && interstitial.isReady && AdState.canShowAd) {
                                        AdState.canShowAd = false
                                        AdState.interstitial?.showAd()
                                        Log.e("MAX_BackPress", "MAX Interstitial Shown")
                                    } else {
                                        // When no interstitial is ready, a reload is launched on
                                        // AdState.scope, and this press does not call the stored
                                        // callback here.
                                        AdState.scope.launch { reloadAfterShowCoroutine(mainActivity) }
                                    }
                                }
                            } else {
                                // While canShowAd is false, a load is started and the callback
                                // runs at once instead of waiting for an ad.
                                InterstitialLoader.load(context as MainActivity)
                                callback.invoke()
                            }
                        }
                    } else {
                        fragment.findNavController().popBackStack()
                    }
                } else {
                    fragment.findNavController().popBackStack()
                }
            }

            1 -> {
                val fragment = target as DashBoardBFragment
                // The exit dialog setup runs on the main dispatcher in the fragment's
                // lifecycleScope, so it is cancelled when that lifecycle is destroyed.
                fragment.lifecycleScope.launch(Dispatchers.Main) {
                    ExitDialogSetup(fragment, null).invoke(this, null)
                }
            }

            2 -> {
                val fragment = target as LanguageFragment
                // These guards ignore the press when the fragment is detached, another destination
                // is current, or the activity is missing or finishing.
                if (!fragment.isAdded) return
                val fragmentId = fragment.findNavController()
                    .currentDestination
                    ?.id
                if (fragmentId != R.id.languageFragment) return
                val activity = fragment.activity
                if (activity == null || activity.isFinishing) return
                // The default of true applies until the preference is written, so on a first
                // language choice back closes the activity rather than navigating.
                if (fragment.prefManager.getBoolean("first_time_language", true)) {
                    fragment.activity?.finish()
                    return
                }
                val pref = fragment.prefManager
                // contains with ignoreCase false is case-sensitive, so a stored plan string of
                // pro_monthly matches but Monthly does not.
                val valuesMatch =
                    pref.getString("SUBSCRIPTION_PLAN_MONTHLY").contains("monthly", false) ||
                        pref.getString("SUBSCRIPTION_PLAN_YEARLY").contains("year", false)
                g_2.n = valuesMatch
                if (!valuesMatch && fragment.prefManager.getBoolean("first_time_language", true)) {
                    if (
                        fragment.isAdded &&
                        fragment.findNavController()
                            .currentDestination
                            ?.id == R.id.languageFragment &&
                        fragment.activity.let { it != null && !it.isFinishing }
                    ) {
                        fragment.findNavController().navigate(R.id.action_languageFragment_to_planFragment, null)
                    }
                } else if (
                    fragment.isAdded &&
                    fragment.findNavController()
                        .currentDestination
                        ?.id == R.id.languageFragment &&
                    fragment.activity.let { it != null && !it.isFinishing }
                ) {
                    // When the same guards hold, the press leaves the language screen by popping
                    // back.
                    fragment.findNavController().popBackStack()
                }
            }

            3 -> {
                val fragment = target as OnBoardFragment
                // isFinishing != true also holds when the activity is null, and in that case the
                // safe-call finish below does nothing.
                if (
                    fragment.isAdded &&
                    fragment.findNavController()
                        .currentDestination
                        ?.id == R.id.onBaordFragment &&
                    fragment.activity?.isFinishing != true
                ) {
                    fragment.activity?.finish()
                }
            }

            4 -> {
                val fragment = target as PersonalisationFragment
                if (
                    fragment.isAdded &&
                    fragment.findNavController()
                        .currentDestination
                        ?.id == R.id.personalisationFragment &&
                    fragment.activity?.isFinishing != true
                ) {
                    fragment.activity?.finish()
                }
            }

            else -> {
                val fragment = target as PlanFragment
                // Kind 5 and any other value reach this branch and delegate to
                // PlanFragment.navigateOnFirstLaunch.
                fragment.navigateOnFirstLaunch()
            }
        }
    }
}
