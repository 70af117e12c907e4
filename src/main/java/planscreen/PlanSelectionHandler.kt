package planscreen

import app.config.AppAdSettings
import androidx.fragment.app.FragmentActivity
import com.example.charginganimation.R
import com.example.charginganimation.ui.planScreen.PlanFragment
import databinding.PlanBinding
import app.util.AppUtils

/**
 * caseIndex 0 selects weekly, 1 monthly, anything else yearly. Each branch resets all three icons
 * and strokes so only one card looks selected.
 */
class PlanSelectionHandler(
    val fragment: PlanFragment,
    val binding: PlanBinding,
    val context: FragmentActivity,
    val caseIndex: Int
) : Function1<Any?, Unit> {
    
    override fun invoke(value: Any?) {
        when (caseIndex) {
            0 -> { // weekly plan selected
                // selectedPlan holds the product id, matching the ids PlanFragmentHandler keys
                // prices on.
                fragment.selectedPlan = "weekly"
                
                binding.apply {
                    weeklyIcon.setImageResource(R.drawable.ic_plan_selected)
                    monthlyIcon.setImageResource(R.drawable.ic_plan_unselected)
                    yearlyIcon.setImageResource(R.drawable.ic_plan_unselected)
                    
                    weeklyCard.strokeColor = context.getColor(R.color.card_selected_stoke_color)
                    monthlyCard.strokeColor = context.getColor(R.color.card_un_selected_stoke_color)
                    yearlyCard.strokeColor = context.getColor(R.color.card_un_selected_stoke_color)
                    
                    // planIndex above 1 means the trial offer has two or more phases. Even then,
                    // the trial row is shown only to premium users.
                    if (fragment.planIndex > 1) {
                        if (AppAdSettings.isPremium) {
                            AppUtils.show(trialLayout)
                        } else {
                            AppUtils.hide(trialLayout)
                        }
                        
                        // A checked trial box shows the post-trial price with the trial length;
                        // unchecked shows the plain weekly price.
                        if (trialCheckBox.isChecked) {
                            fragment.binding?.selectedPlanText?.text = 
                                "${fragment.monthlyPrice} ${fragment.resources.getString(R.string.every_week_trial)} " +
                                "${fragment.weeklyPrice} ${fragment.resources.getString(R.string.trial_time)}"
                        } else {
                            fragment.binding?.selectedPlanText?.text = 
                                "${fragment.yearlyPrice} ${fragment.resources.getString(R.string.every_week)}"
                        }
                    } else {
                        AppUtils.hide(trialLayout)
                        fragment.binding?.selectedPlanText?.text = 
                            "${fragment.yearlyPrice} ${fragment.resources.getString(R.string.every_week)}"
                    }
                }
            }
            
            1 -> { // monthly plan selected
                fragment.selectedPlan = "charganimation_monthlysub"
                
                binding.apply {
                    weeklyIcon.setImageResource(R.drawable.ic_plan_unselected)
                    monthlyIcon.setImageResource(R.drawable.ic_plan_selected)
                    yearlyIcon.setImageResource(R.drawable.ic_plan_unselected)
                    
                    weeklyCard.strokeColor = context.getColor(R.color.card_un_selected_stoke_color)
                    monthlyCard.strokeColor = context.getColor(R.color.card_selected_stoke_color)
                    yearlyCard.strokeColor = context.getColor(R.color.card_un_selected_stoke_color)
                    
                    AppUtils.hide(trialLayout)
                    // The monthly price is read from currencyCode, where PlanFragmentHandler
                    // stores it.
                    fragment.binding?.selectedPlanText?.text = 
                        "${fragment.currencyCode} ${fragment.resources.getString(R.string.every_month_price)}"
                }
            }
            
            else -> { // yearly plan selected
                fragment.selectedPlan = "charganimation_yearlysub"
                
                binding.apply {
                    weeklyIcon.setImageResource(R.drawable.ic_plan_unselected)
                    monthlyIcon.setImageResource(R.drawable.ic_plan_unselected)
                    yearlyIcon.setImageResource(R.drawable.ic_plan_selected)
                    
                    weeklyCard.strokeColor = context.getColor(R.color.card_un_selected_stoke_color)
                    monthlyCard.strokeColor = context.getColor(R.color.card_un_selected_stoke_color)
                    yearlyCard.strokeColor = context.getColor(R.color.card_selected_stoke_color)
                    
                    AppUtils.hide(trialLayout)
                    // The yearly price is read from trialText, where PlanFragmentHandler stores
                    // it.
                    fragment.binding?.selectedPlanText?.text = 
                        "${fragment.trialText} ${fragment.resources.getString(R.string.every_year_price)}"
                }
            }
        }
    }
}
