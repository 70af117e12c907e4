/*
 * Settings ("more") screen fragment whose PreferenceManager is injected by Hilt. onCreateView
 * binds its views into an ArrayUtils holder, which onDestroyView clears. onViewCreated logs entry
 * events and starts building the setting items on the IO dispatcher through the SettingsHost view
 * model. It observes that view model's state for the view's lifecycle, and decides from stored
 * subscription plans and ad flags whether the native ad block is visible. It also wires the back
 * button and ad root to click actions, checking binding for null before each use.
 */
package com.example.charginganimation.ui.settingScreen

import nativead.NativeAdBinding as NativeAdLayout
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.g_2
import com.example.charginganimation.R
import common.ArrayUtils
import app.config.AppAdSettings
import dagger.hilt.android.AndroidEntryPoint
import io.appmetrica.analytics.AppMetrica
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.animation.ui.FunctionDelegateObserver
import app.prefs.PreferenceManager
import app.settings.actions.buildSettingItems
import app.settings.actions.SettingClickHandler
import app.settings.actions.SettingsHost
import app.util.findViewByIdRecursive
import app.util.logEvent
import app.util.setClickAction

@AndroidEntryPoint
class SettingFragment : Hilt_SettingFragment() {
    private val viewModel: SettingsHost by viewModels()
    /**
     * Set in onAttach; because it is lateinit, reading it before the fragment is attached throws.
     */
    lateinit var mContext: Context
    var binding: ArrayUtils? = null
    /**
     * Filled by Hilt before use; onViewCreated reads the stored subscription plans from it.
     */
    @Inject
    lateinit var prefManager: PreferenceManager
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Bind the layout's views; a missing required view aborts with its resource name
        val view = inflater.inflate(R.layout.fragment_setting, container, false)
        // id always holds the last ID looked up, so a failed lookup leaves id naming the missing
        // view for the exception below. The customNativeAd view is also bound through
        // NativeAdLayout.bind before rv_more is checked. actName and cl_appbar are only checked
        // for presence.
        var id = R.id.actName
        if ((findViewByIdRecursive(id, view) as TextView?) != null) {
            id = R.id.btn_back
            val btnBack = findViewByIdRecursive(id, view) as AppCompatImageView?
            if (btnBack != null) {
                id = R.id.cl_appbar
                if ((findViewByIdRecursive(id, view) as ConstraintLayout?) != null) {
                    id = R.id.customNativeAd
                    val nativeAdView = findViewByIdRecursive(id, view)
                    if (nativeAdView != null) {
                        val customNativeAd = NativeAdLayout.bind(nativeAdView)
                        id = R.id.rv_more
                        val rvMore = findViewByIdRecursive(id, view) as RecyclerView?
                        if (rvMore != null) {
                            val requireNonNull = view as ConstraintLayout
                            this.binding = ArrayUtils(requireNonNull, btnBack, customNativeAd, rvMore, 15)

                            return requireNonNull
                        }
                    }
                }
            }
        }
        // Reached only when a lookup in the chain returned null.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    
    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the fragment does not hold views of a destroyed view hierarchy while it stays
        // alive.
        this.binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        logEvent("User_Entered_More_Screen")
        val homeViewModel = this.viewModel
        val requireContext = requireContext()
        // The build runs in the view model's scope rather than the view's, so destroying only the
        // view does not cancel it.
        homeViewModel.viewModelScope.launch(
            Dispatchers.IO
        ) { buildSettingItems(requireContext, homeViewModel) }
        // getActivity returns null when the fragment has no activity, and in that case the
        // AppMetrica event is skipped.
        val requireActivity = this.getActivity()
        if (requireActivity != null) {
            AppMetrica.getReporter(requireActivity, "YOUR_APPMETRICA_API_KEY")
                .reportEvent("User_Entered_More_Screen")
        }
        // Observing with the view lifecycle owner stops delivery after the view is destroyed, when
        // binding is null.
        homeViewModel.state.observe(
            getViewLifecycleOwner(),
            FunctionDelegateObserver(SettingClickHandler(this, 2), 7)
        )
        // The native ad is shown only when no subscription plan is active
        val i2 = if (AppAdSettings.isSubscriptionCheckEnabled) {
            // Matching is case-sensitive because ignoreCase is false, and the monthly check runs
            // first. Example: a stored yearly value "yearly_pro" contains "year", so i2 is 0 and
            // the ad is hidden, while "Yearly" would not match.
            if (prefManager.getString("SUBSCRIPTION_PLAN_MONTHLY").contains("monthly", false)) {
                g_2.n = true
                0
            } else if (prefManager.getString("SUBSCRIPTION_PLAN_YEARLY").contains("year", false)) {
                g_2.n = true
                0
            } else {
                g_2.n = false
                // With no matching plan, the ad is shown only when ads are not disabled and native
                // ads are enabled. When subscription checking is off, i2 is 0 and the ad is
                // hidden.
                if (!AppAdSettings.isAdsDisabled && AppAdSettings.isNativeAdEnabled) {
                    1
                } else {
                    0
                }
            }
        } else {
            0
        }
        val arrayUtils2 = binding
        if (arrayUtils2 != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden ad takes no layout space.
            arrayUtils2.customNativeAd.adRoot.visibility = if (i2 != 0) 0 else 8
        }
        val arrayUtils3 = binding
        if (arrayUtils3 != null) {
            // Each click action is registered with an event name. The same handler class is built
            // with a different integer argument for the back button, the ad root and the state
            // observer.
            arrayUtils3.btnBack.setClickAction(
                "more_screen_btn_back_clicked",
                SettingClickHandler(this, 0)
            )
        }
        val arrayUtils4 = binding
        if (arrayUtils4 != null) {
            arrayUtils4.customNativeAd.adRoot.setClickAction(
                "Setting_cp",
                SettingClickHandler(this, 1)
            )
        }
    }
}
