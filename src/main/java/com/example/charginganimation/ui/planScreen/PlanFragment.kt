/*
 * Runs the subscription plan screen: it shows weekly, monthly and yearly plan cards, a free-trial
 * switch, privacy and terms links that open an in-app web view, and a Continue button. On view
 * creation it starts plan loading in the view model on the IO dispatcher, wires every listener,
 * updates the first-launch preference flags, and observes four LiveData streams that fill in
 * prices and eventually navigate away. applySubscriptionState is the shared step behind every plan
 * choice: it records the chosen plan key and swaps between the subscriber and non-subscriber
 * layouts based on two stored preference strings. Navigation away only happens while this fragment
 * is still the current destination and the activity is not finishing.
 */
package com.example.charginganimation.ui.planScreen

import androidx.navigation.fragment.findNavController
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.net.toUri
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.g_2
import com.example.charginganimation.R
import com.example.charginganimation.ui.privacy.WebViewActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.config.AppAdSettings
import app.navigation.BackPressHandler
import app.dashboard.ui.FunctionObserverAdapter
import planscreen.BillingConfig
import planscreen.PlanFragmentHandler
import planscreen.PlanSelectionHandler
import planscreen.setupBilling
import cache.ActionDispatcher
import app.prefs.PreferenceManager
import app.util.AppUtils
import app.util.AppUtils.setOnThrottleClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@AndroidEntryPoint
class PlanFragment : Hilt_PlanFragment() {

    /**
     * Stays null until onCreateView inflates the layout, so every use goes through a safe call and
     * does nothing before then.
     */
    var binding: com.example.charginganimation.databinding.FragmentPlanBinding? = null
    /**
     * These start empty; the planData observer copies the monthly, weekly and yearly values into
     * their TextViews, so a price that was never assigned shows as blank text.
     */
    var monthlyPrice: String = ""
    var weeklyPrice: String = ""
    var yearlyPrice: String = ""
    var currencyCode: String = ""
    var trialText: String = ""
    var planIndex: Int = 0
    /**
     * Scoped to this fragment by viewModels(), so the same instance and its LiveData survive
     * configuration changes.
     */
    val viewModel: BillingConfig by viewModels()

    @Inject
    lateinit var prefManager: PreferenceManager
    /**
     * Holds the last plan key given to applySubscriptionState, such as "weekly",
     * "weekly_freetrial" or a product id, so onResume can re-apply it.
     */
    var selectedPlan: String = ""
    override fun onAttach(context: Context) {
        // The Hilt base class injects prefManager during super.onAttach, so the field must not be
        // read before this call returns.
        super.onAttach(context)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {
        // Inflates with attachToRoot false because the fragment manager adds the returned root
        // itself; bind then gives typed access to the views.
        binding = com.example.charginganimation.databinding.FragmentPlanBinding.bind(inflater.inflate(R.layout.fragment_plan,container,false))
        (activity as? FragmentActivity)?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, BackPressHandler(this,5))
        return binding?.root
    }

    override fun onResume() {
        lifecycleScope.launch { planscreen.scrollToEnd(this@PlanFragment) }
        super.onResume()
        // onViewCreated has already set selectedPlan by the time the first resume happens, so this
        // only refreshes the layout against preference values that may have changed while the
        // screen was paused.
        lifecycleScope.launch { applySubscriptionState(requireActivity(), selectedPlan) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        AppUtils.logEvent("User_Entered_Plan_screen")
        // Loading runs in viewModelScope rather than the fragment scope; its results arrive only
        // through the LiveData streams observed at the end of onViewCreated.
        viewModel.let { vm -> vm.viewModelScope.launch(Dispatchers.IO) { vm.PlanLoadCoroutine() } }
        (activity as? FragmentActivity)?.apply {
            binding?.freeSwitchMode?.setOnCheckedChangeListener { _, isChecked -> applySubscriptionState(requireActivity(), if (isChecked) "weekly_freetrial" else "weekly") }
            binding?.btnBack?.setOnThrottleClickListener("plan_screen_btn_back_clicked") { requireActivity().onBackPressedDispatcher.onBackPressed() }

            // OR-ing the flag keeps whatever paint flags the view already has and adds the
            // underline.
            binding?.let { b -> (b.privacyPolicy).paintFlags = b.privacyPolicy.paintFlags or Paint.UNDERLINE_TEXT_FLAG }
            binding?.let { b -> (b.termsOfServices).paintFlags = b.termsOfServices.paintFlags or Paint.UNDERLINE_TEXT_FLAG }
            // Both links open the same web view activity and pass the link under the
            // "privacy_policy" extra key.
            binding?.privacyPolicy?.setOnThrottleClickListener("premium_screen_btn_privacy_clicked") { openPrivacyPolicy("https://app.example/privacy-policy-home/") }
            binding?.termsOfServices?.setOnThrottleClickListener("premium_screen_btn_terms_clicked") { openPrivacyPolicy("https://app.example/terms-of-use/") }

            // Subscribed users get the manage-subscription button instead of the trial switch
            g_2.n = prefManager.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly") || prefManager.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year")
            when (g_2.n) {
                true -> {
                    binding?.clMainSwitch?.let { AppUtils.hide(it) }
                    binding?.tvSubscriptionInfo?.isVisible = false
                    binding?.tvPlan?.text = getString(R.string.txt_manage_subscription)
                }
                else -> {
                    binding?.clMainSwitch?.let { AppUtils.show(it) }
                    binding?.tvSubscriptionInfo?.isVisible = true
                    // Non-subscribers get the button text resolved from
                    // AppAdSettings.planButtonText rather than a fixed string.
                    AppUtils.resolveText(AppAdSettings.planButtonText, this).let { binding?.tvPlan?.text = it }
                }
            }

            // Continue buys the selected plan, or opens subscription management for a subscriber.
            binding?.tvPlan?.setOnThrottleClickListener("plan_screen_btn_continue_clicked", ActionDispatcher(15, this@PlanFragment, this)::invoke)

            // Each card shows only its own check mark, stores its plan key, and then hands the
            // click to PlanSelectionHandler with index 0 for weekly, 1 for monthly and 2 for
            // yearly.
            binding?.let { b ->
                b.cardWeekly.setOnThrottleClickListener("user_click_weekly_btn") {
                    b.ivSelectedWeekly.isVisible = true
                    b.ivSelectedMonthly.isVisible = false
                    b.ivSelectedYearly.isVisible = false
                    applySubscriptionState(this, "weekly")
                    PlanSelectionHandler(this@PlanFragment, b, this, 0).invoke(it)
                }
            }

            binding?.let { b ->
                b.cardMonthly.setOnThrottleClickListener("user_click_monthly_btn") {
                    b.ivSelectedWeekly.isVisible = false
                    b.ivSelectedMonthly.isVisible = true
                    b.ivSelectedYearly.isVisible = false
                    applySubscriptionState(this, "charganimation_monthlysub")
                    PlanSelectionHandler(this@PlanFragment, b, this, 1).invoke(it)
                }
            }

            binding?.let { b ->
                b.cardYearly.setOnThrottleClickListener("user_click_yearly_btn") {
                    b.ivSelectedWeekly.isVisible = false
                    b.ivSelectedMonthly.isVisible = false
                    b.ivSelectedYearly.isVisible = true
                    applySubscriptionState(this, "charganimation_yearlysub")
                    PlanSelectionHandler(this@PlanFragment, b, this, 2).invoke(it)
                }
            }

            /** to check toggle enable or not **/
            if (AppAdSettings.isFreeTrialSwitchEnabled) {
                binding?.let { AppUtils.show(it.clMainSwitch) }
                // Setting isChecked in code fires the switch listener only when the state really
                // changes, so the explicit applySubscriptionState call keeps the plan key set in
                // both cases.
                if (AppAdSettings.isFreeTrialChecked) {
                    binding?.freeSwitchMode?.isChecked = true
                    applySubscriptionState(this, "weekly_freetrial")
                } else {
                    binding?.freeSwitchMode?.isChecked = false
                    applySubscriptionState(this, "weekly")
                }
            } else {
                // The hide has to come after this call because applySubscriptionState shows
                // clMainSwitch for non-subscribers.
                applySubscriptionState(this, "weekly")
                binding?.let { AppUtils.hide(it.clMainSwitch) }
            }
        }
        // A TextView runs an ellipsize marquee only while it is selected, so every listed heading
        // and label is marked selected.
        binding?.run { listOf(headingFirst, headingSecond, headingThird, headingFour, headingFive, weeklyText,
            yearlyText, monthlyText, basicText, premiumText, termsOfServices, privacyPolicy) }?.forEach { i -> i?.isSelected = true }


        // For example, a non-subscriber's first visit sets first_time_skip true and first_time_nav
        // false, and any later visit then sets first_time_nav true. A subscriber's first visit
        // sets first_time_nav true but leaves first_time_skip false. The back button is shown on
        // every path.
        if (!prefManager.getBoolean("first_time_skip", false)) {
            g_2.n = prefManager.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly") || prefManager.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year")
            when (g_2.n) {
                true -> {
                    binding?.let { AppUtils.show(it.btnBack) }
                    prefManager.setBoolean("first_time_nav", true)
                }
                else -> {
                    binding?.let { AppUtils.show(it.btnBack) }
                    prefManager.setBoolean("first_time_skip", true)
                    prefManager.setBoolean("first_time_nav", false)
                }
            }
        } else {
            binding?.let { AppUtils.show(it.btnBack) }
            prefManager.setBoolean("first_time_nav", true)
        }
        // Billing's products fill the price fields and a completed purchase stores its marker;
        // these observers run before the two below, which read the fields.
        viewModel.productDetailsLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter(PlanFragmentHandler(this, 0)))
        viewModel.purchaseLiveData.observe(viewLifecycleOwner, FunctionObserverAdapter(PlanFragmentHandler(this, 1)))
        // setupBilling runs before the three price fields are copied into the UI.
        viewModel.planData.observe(viewLifecycleOwner, FunctionObserverAdapter {
            setupBilling(this)
            binding?.tvMonthlyPrice?.text = monthlyPrice
            binding?.tvWeeklyPrice?.text = weeklyPrice
            binding?.tvYearlyPrice?.text = yearlyPrice
        })
        // A plan event leaves this screen through the first-launch navigation rules.
        viewModel.planEvent.observe(viewLifecycleOwner, FunctionObserverAdapter { navigateOnFirstLaunch() })
    }

    /**
     * Clears first_time_user, then picks a route: onboarding when "first_time" is false or unset,
     * the dashboard when it is true. The guard skips navigation when the fragment is detached,
     * when the current destination is no longer planFragment, or when the activity is null or
     * finishing, because a nav action fired from the wrong destination throws.
     */
    fun navigateOnStartup() {
        prefManager.setBoolean("first_time_user", false)
        when (prefManager.getBoolean("first_time", false)) {
            false -> if (isAdded) { if (findNavController().currentBackStackEntry?.destination?.id == R.id.planFragment && activity?.isFinishing.let { it?.equals(false) == true }) { findNavController().navigate(R.id.action_planFragment_to_onBaordFragment, null) } }
            else -> if (isAdded) { if (findNavController().currentBackStackEntry?.destination?.id == R.id.planFragment && activity?.isFinishing.let { it?.equals(false) == true }) { findNavController().navigate(R.id.action_planFragment_to_dashBoardBFragment, null) } }
        }
    }

    /**
     * Follows the same routing and guard as navigateOnStartup; the planEvent observer calls this
     * one.
     */
    fun navigateOnFirstLaunch() {
        prefManager.setBoolean("first_time_user", false)
        when (prefManager.getBoolean("first_time", false)) {
            false -> if (isAdded) { if (findNavController().currentBackStackEntry?.destination?.id == R.id.planFragment && activity?.isFinishing.let { it?.equals(false) == true }) { findNavController().navigate(R.id.action_planFragment_to_onBaordFragment, null) } }
            else -> if (isAdded) { if (findNavController().currentBackStackEntry?.destination?.id == R.id.planFragment && activity?.isFinishing.let { it?.equals(false) == true }) { findNavController().navigate(R.id.action_planFragment_to_dashBoardBFragment, null) } }
        }
    }

    /**
     * If the fragment has no activity, nothing starts; any exception raised while starting the web
     * view is printed and does not propagate.
     */
    fun openPrivacyPolicy(link: String) {
        try {
            (activity as Context?)?.let { context ->
            startActivity(Intent(context, WebViewActivity::class.java).apply { putExtra("privacy_policy", link) })
            }
        } catch (es: Exception) { es.printStackTrace() }
    }

    /**
     * The isPlan key is only stored in selectedPlan. The layout depends entirely on the
     * preferences: SUBSCRIPTION_PLAN_MONTHLY equal to "monthly" or SUBSCRIPTION_PLAN_YEARLY equal
     * to "year" selects the subscriber layout, and any other values select the trial layout.
     */
    fun applySubscriptionState(context: FragmentActivity, isPlan: String) {
        selectedPlan = isPlan
        g_2.n = prefManager.getString("SUBSCRIPTION_PLAN_MONTHLY").equals(/* other = */ "monthly") || prefManager.getString("SUBSCRIPTION_PLAN_YEARLY").equals(/* other = */ "year")
        when (g_2.n) {
            true -> {
                binding?.clMainSwitch?.let { AppUtils.hide(it) }
                binding?.tvSubscriptionInfo?.isVisible = false; binding?.tvPlan?.text = getString(R.string.txt_manage_subscription)
            }
            else -> {
                binding?.clMainSwitch?.let { AppUtils.show(it) }
                binding?.tvSubscriptionInfo?.isVisible = true; AppUtils.resolveText(AppAdSettings.planButtonText, context).let { binding?.tvPlan?.text = it }
            }
        }
    }

    companion object {
        /**
         * Opens the Play Store subscription page for this app's package and the given sku through
         * a VIEW intent; any exception, such as no app to handle the link, is swallowed.
         */
        fun openSubscriptionManagement(context: FragmentActivity, sku: String) {
            try {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data= "http://play.google.com/store/account/subscriptions?package=${context.packageName}&sku=$sku".toUri()
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        }
    }

}
