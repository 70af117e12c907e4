/*
 * Runs one plan-screen action on a PlanFragment, with caseIndex fixed at construction choosing
 * which. Case 0 fills the weekly, monthly and yearly price fields and the trial state from loaded
 * product details. Case 1 records a successful purchase in prefManager and leaves the screen, case
 * 2 leaves the screen on a click, and 3 and every other index open a legal page. Only cases 0 and
 * 1 read the value argument, casting it to ArrayList<ProductDetails> and Pair<Boolean, String>.
 * These are the same shapes BillingUpdateListener posts. The fields written here (prices,
 * planIndex, currencyCode, trialText) are later read by PlanSelectionHandler.
 */
package planscreen

import androidx.navigation.fragment.findNavController
import app.config.AppAdSettings
import com.android.billingclient.api.ProductDetails
import com.example.charginganimation.R
import com.example.charginganimation.ui.planScreen.PlanFragment
import app.util.AppUtils

/**
 * Implements Function1 so an instance can be passed wherever an (Any?) -> Unit lambda is expected;
 * each instance serves one action.
 */
class PlanFragmentHandler(
    val fragment: PlanFragment,
    val caseIndex: Int
) : Function1<Any?, Unit> {
    
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> { // loaded product details: fill in the plan prices
                // The cast is unchecked. The list is walked in order, and each entry only touches
                // the fields for its own product id, so ids not matched below are skipped.
                val productDetails = value as ArrayList<ProductDetails>
                if (productDetails.isNotEmpty()) {
                    for (details in productDetails) {
                        val productId = details.productId
                        
                        when {
                            // An entry with an empty id resets all three prices to the resource
                            // defaults but updates no view text.
                            productId.isEmpty() -> {
                                fragment.apply {
                                    weeklyPrice = resources.getString(R.string.weekly_price)
                                    monthlyPrice = resources.getString(R.string.Monthly_price)
                                    yearlyPrice = resources.getString(R.string.yearly_price)
                                }
                            }
                            // Each price goes in its own field; PlanSelectionHandler reads them
                            // under these same names.
                            productId == "weekly" -> {
                                // Takes the price of the first pricing phase of the first offer.
                                // If any link in this chain is null, toString() turns it into the
                                // text "null".
                                fragment.weeklyPrice = details.subscriptionOfferDetails?.firstOrNull()
                                    ?.pricingPhases?.pricingPhaseList?.firstOrNull()
                                    ?.formattedPrice.toString()
                                fragment.binding?.tvWeeklyPrice?.text = fragment.weeklyPrice
                            }
                            productId == "charganimation_monthlysub" -> {
                                // Same first-offer, first-phase lookup as the weekly id, kept in
                                // monthlyPrice and shown on the monthly card.
                                fragment.monthlyPrice = details.subscriptionOfferDetails?.firstOrNull()
                                    ?.pricingPhases?.pricingPhaseList?.firstOrNull()
                                    ?.formattedPrice.toString()
                                fragment.binding?.tvMonthlyPrice?.text = fragment.monthlyPrice
                            }
                            productId == "charganimation_yearlysub" -> {
                                fragment.yearlyPrice = details.subscriptionOfferDetails?.firstOrNull()
                                    ?.pricingPhases?.pricingPhaseList?.firstOrNull()
                                    ?.formattedPrice.toString()
                                fragment.binding?.tvYearlyPrice?.text = fragment.yearlyPrice
                            }
                            productId == "weekly_freetrial" -> {
                                // Counts the phases in the first offer, or 0 when there is none.
                                // This count becomes planIndex, which chooses the summary text
                                // below and the switch handling in PlanSelectionHandler.
                                val pricePhaseSize = details.subscriptionOfferDetails?.firstOrNull()
                                    ?.pricingPhases?.pricingPhaseList?.size ?: 0
                                fragment.planIndex = pricePhaseSize
                                
                                when {
                                    // With one phase, the switch is hidden and currencyCode takes
                                    // that phase's price. trialText takes AppUtils.extractDays
                                    // applied to its billingPeriod, an ISO 8601 period string such
                                    // as P3D.
                                    pricePhaseSize == 1 -> {
                                        fragment.binding?.let { AppUtils.hide(it.clMainSwitch) }
                                        fragment.currencyCode = details.subscriptionOfferDetails?.firstOrNull()
                                            ?.pricingPhases?.pricingPhaseList?.firstOrNull()
                                            ?.formattedPrice.toString()
                                        fragment.trialText = AppUtils.extractDays(
                                            details.subscriptionOfferDetails?.firstOrNull()
                                                ?.pricingPhases?.pricingPhaseList?.firstOrNull()
                                                ?.billingPeriod.toString()
                                        ).toString()
                                    }
                                    // Two phases: the first phase's billing period gives the day
                                    // count in trialText, and the second phase gives the price
                                    // charged after it, in currencyCode.
                                    pricePhaseSize == 2 -> {
                                        if (!AppAdSettings.isPremium) {
                                            fragment.binding?.let { AppUtils.hide(it.clMainSwitch) }
                                        } else {
                                            fragment.binding?.let { AppUtils.show(it.clMainSwitch) }
                                        }
                                        // get(1) stays in range because this branch needs exactly
                                        // two phases.
                                        fragment.currencyCode = details.subscriptionOfferDetails?.firstOrNull()
                                            ?.pricingPhases?.pricingPhaseList?.get(1)
                                            ?.formattedPrice.toString()
                                        fragment.trialText = AppUtils.extractDays(
                                            details.subscriptionOfferDetails?.firstOrNull()
                                                ?.pricingPhases?.pricingPhaseList?.firstOrNull()
                                                ?.billingPeriod.toString()
                                        ).toString()
                                    }
                                    else -> {
                                        // Zero or three-plus phases clear weeklyPrice, so the
                                        // weekly summary then shows no price.
                                        fragment.apply {
                                            binding?.let { AppUtils.hide(it.clMainSwitch) }
                                            weeklyPrice = ""
                                        }
                                    }
                                }
                                
                                // Update UI based on trial checkbox state
                                fragment.binding?.let { binding ->
                                    if (binding.freeSwitchMode.isChecked) {
                                        // With the switch on, planIndex 1 shows weeklyPrice. Index
                                        // 2 shows the trial text and replaces the weekly card's
                                        // price with currencyCode. Any other count (0 or 3+)
                                        // leaves selectedPlanText unchanged.
                                        when (fragment.planIndex) {
                                            1 -> {
                                                binding.selectedPlanText.text = 
                                                    "${fragment.weeklyPrice} ${fragment.resources.getString(R.string.every_week)}"
                                            }
                                            2 -> {
                                                binding.selectedPlanText.text = 
                                                    "${fragment.currencyCode} ${fragment.resources.getString(R.string.every_week_trial)} " +
                                                    "${fragment.trialText} ${fragment.resources.getString(R.string.trial_time)}"
                                                binding.tvWeeklyPrice.text = fragment.currencyCode
                                            }
                                        }
                                    } else {
                                        // weeklyPrice holds whatever the field has now. It shows
                                        // the weekly product's price only if the "weekly" entry
                                        // came earlier in the list; otherwise it is the value left
                                        // from before.
                                        binding.selectedPlanText.text = 
                                            "${fragment.weeklyPrice} ${fragment.resources.getString(R.string.every_week)}"
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // An empty list falls back to the resource prices and writes the weekly
                    // summary, but leaves the card price views untouched.
                    fragment.apply {
                        weeklyPrice = resources.getString(R.string.weekly_price)
                        monthlyPrice = resources.getString(R.string.Monthly_price)
                        yearlyPrice = resources.getString(R.string.yearly_price)
                        binding?.selectedPlanText?.text = 
                            "${fragment.weeklyPrice} ${fragment.resources.getString(R.string.every_week)}"
                    }
                }
            }
            
            1 -> { // purchase result: (success, product id)
                // Unchecked destructuring cast. A false flag does nothing, neither saving a plan
                // nor navigating.
                val (success, productId) = value as Pair<Boolean, String>
                if (success) {
                    // An id outside these four writes no preference but still navigates below.
                    when (productId) {
                        // The yearly plan stores the "year" marker; the other plans "monthly".
                        "charganimation_yearlysub" -> fragment.prefManager.putString("SUBSCRIPTION_PLAN_YEARLY", "year")
                        "weekly", "charganimation_monthlysub", "weekly_freetrial" -> {
                            fragment.prefManager.putString("SUBSCRIPTION_PLAN_MONTHLY", "monthly")
                        }
                    }
                    
                    fragment.apply {
                        // The exits are checked in order. first_time_skip (default true) with
                        // first_time_nav false goes to navigateOnStartup, as does first_time_user.
                        // Only otherwise, and only if the fragment is attached, is the back stack
                        // popped. Example: if getBoolean returns the given defaults, the first
                        // branch is taken.
                        when {
                            prefManager.getBoolean("first_time_skip", true) && 
                            !prefManager.getBoolean("first_time_nav", false) -> {
                                navigateOnStartup()
                            }
                            prefManager.getBoolean("first_time_user", false) -> {
                                navigateOnStartup()
                            }
                            isAdded -> {
                                val currentDestination = fragment.findNavController()
                                    .currentDestination
                                // Popping only when planFragment is the current destination and
                                // the activity is not finishing means a different destination on
                                // top is never popped.
                                if (currentDestination != null && currentDestination.id == R.id.planFragment) {
                                    activity?.let {
                                        if (!it.isFinishing) {
                                            fragment.findNavController().popBackStack()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            
            2 -> { // view click: leave the plan screen
                fragment.apply {
                    // Same checks as the purchase case, but they lead to navigateOnFirstLaunch
                    // instead of navigateOnStartup.
                    when {
                        prefManager.getBoolean("first_time_skip", true) && 
                        !prefManager.getBoolean("first_time_nav", false) -> {
                            navigateOnFirstLaunch()
                        }
                        prefManager.getBoolean("first_time_user", false) -> {
                            navigateOnFirstLaunch()
                        }
                        isAdded -> {
                            val currentDestination = fragment.findNavController()
                                .currentDestination
                            if (currentDestination != null && currentDestination.id == R.id.planFragment) {
                                activity?.let {
                                    if (!it.isFinishing) {
                                        // first_time_nav can be true here, since that makes the
                                        // first branch fail; the click then goes to
                                        // navigateOnFirstLaunch rather than popping.
                                        if (prefManager.getBoolean("first_time_nav", false)) {
                                            navigateOnFirstLaunch()
                                        } else {
                                            fragment.findNavController().popBackStack()
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            
            3 -> { // opens the privacy policy page
                fragment.openPrivacyPolicy("https://www.vendor.example/privacy")
            }
            
            else -> { // opens the terms of service page
                // Every caseIndex outside 0 to 3, including negatives, reaches this branch and
                // loads the buyer terms page through the same openPrivacyPolicy call.
                fragment.openPrivacyPolicy("https://payments.google.com/payments/apis-secure/get_legal_document?ldl=en_GB&ldo=0&ldt=buyertos")
            }
        }
    }
}
