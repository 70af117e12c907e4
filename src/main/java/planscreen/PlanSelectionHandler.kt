/*
 * Applies a plan choice on the plan screen, with caseIndex picking weekly (0), monthly (1) or, for
 * any other value, yearly. Each case stores the matching product id in selectedPlan. It marks its
 * own card with the selected icon and stroke colour and unmarks the other two. It then rewrites
 * selectedPlanText from the price fields PlanFragmentHandler fills. The invoke value is ignored.
 */
package planscreen

import app.config.AppAdSettings
import androidx.fragment.app.FragmentActivity
import com.example.charginganimation.R
import com.example.charginganimation.ui.planScreen.PlanFragment
import com.example.charginganimation.databinding.FragmentPlanBinding
import app.util.AppUtils

/**
 * Icons and strokes go through the binding passed in, but the summary text goes through
 * fragment.binding, so the text is skipped whenever that is null.
 */
class PlanSelectionHandler(
    val fragment: PlanFragment,
    val binding: FragmentPlanBinding,
    val context: FragmentActivity,
    val caseIndex: Int
) : Function1<Any?, Unit> {
    
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> { // weekly plan selected
                // These ids match the product ids PlanFragmentHandler prices, so selectedPlan
                // holds one of them.
                fragment.selectedPlan = "weekly"
                
                binding.apply {
                    ivSelectedWeekly.setImageResource(R.drawable.ic_plan_selected)
                    ivSelectedMonthly.setImageResource(R.drawable.ic_plan_unselected)
                    ivSelectedYearly.setImageResource(R.drawable.ic_plan_unselected)
                    
                    cardWeekly.strokeColor = context.getColor(R.color.card_selected_stoke_color)
                    cardMonthly.strokeColor = context.getColor(R.color.card_un_selected_stoke_color)
                    cardYearly.strokeColor = context.getColor(R.color.card_un_selected_stoke_color)
                    
                    // planIndex is the phase count of the weekly_freetrial offer, so this holds
                    // for two or more phases. The switch is then shown only when
                    // AppAdSettings.isPremium. Its checked state picks either the trial text
                    // (currencyCode, trialText) or the plain weekly price. With one phase or none,
                    // the switch is hidden.
                    if (fragment.planIndex > 1) {
                        if (AppAdSettings.isPremium) {
                            AppUtils.show(clMainSwitch)
                        } else {
                            AppUtils.hide(clMainSwitch)
                        }
                        
                        if (freeSwitchMode.isChecked) {
                            fragment.binding?.selectedPlanText?.text = 
                                "${fragment.currencyCode} ${fragment.resources.getString(R.string.every_week_trial)} " +
                                "${fragment.trialText} ${fragment.resources.getString(R.string.trial_time)}"
                        } else {
                            fragment.binding?.selectedPlanText?.text = 
                                "${fragment.weeklyPrice} ${fragment.resources.getString(R.string.every_week)}"
                        }
                    } else {
                        AppUtils.hide(clMainSwitch)
                        fragment.binding?.selectedPlanText?.text = 
                            "${fragment.weeklyPrice} ${fragment.resources.getString(R.string.every_week)}"
                    }
                }
            }
            
            1 -> { // monthly plan selected
                fragment.selectedPlan = "charganimation_monthlysub"
                
                binding.apply {
                    ivSelectedWeekly.setImageResource(R.drawable.ic_plan_unselected)
                    ivSelectedMonthly.setImageResource(R.drawable.ic_plan_selected)
                    ivSelectedYearly.setImageResource(R.drawable.ic_plan_unselected)
                    
                    cardWeekly.strokeColor = context.getColor(R.color.card_un_selected_stoke_color)
                    cardMonthly.strokeColor = context.getColor(R.color.card_selected_stoke_color)
                    cardYearly.strokeColor = context.getColor(R.color.card_un_selected_stoke_color)
                    
                    // The trial switch is handled only for the weekly plan, so here it is hidden
                    // and freeSwitchMode is not read.
                    AppUtils.hide(clMainSwitch)
                    fragment.binding?.selectedPlanText?.text = 
                        "${fragment.monthlyPrice} ${fragment.resources.getString(R.string.every_month_price)}"
                }
            }
            
            else -> { // yearly plan selected
                // Any caseIndex other than 0 or 1, including negatives, selects yearly.
                fragment.selectedPlan = "charganimation_yearlysub"
                
                binding.apply {
                    ivSelectedWeekly.setImageResource(R.drawable.ic_plan_unselected)
                    ivSelectedMonthly.setImageResource(R.drawable.ic_plan_unselected)
                    ivSelectedYearly.setImageResource(R.drawable.ic_plan_selected)
                    
                    cardWeekly.strokeColor = context.getColor(R.color.card_un_selected_stoke_color)
                    cardMonthly.strokeColor = context.getColor(R.color.card_un_selected_stoke_color)
                    cardYearly.strokeColor = context.getColor(R.color.card_selected_stoke_color)
                    
                    AppUtils.hide(clMainSwitch)
                    fragment.binding?.selectedPlanText?.text = 
                        "${fragment.yearlyPrice} ${fragment.resources.getString(R.string.every_year_price)}"
                }
            }
        }
    }
}
