/*
 * Shows a subscription purchase screen whose plan text, switch row and back button depend on
 * subscription strings and first-run flags kept in PreferenceStore. A stored plan is detected when
 * SUBSCRIPTION_PLAN_MONTHLY contains "monthly" or SUBSCRIPTION_PLAN_YEARLY contains "year". In
 * that case the screen shows a manage-subscription label; otherwise it shows a price formatted by
 * formatPrice. The flags first_time_skip and first_time_nav, written in onCreate, decide later
 * whether leaving the screen opens a main activity or just finishes. The view model is loaded in
 * the background when the screen is created.
 */
package com.example.charginganimation.ui.activities.planScreen

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.m0
import com.battery.charging.animation.screen.R
import com.example.charginganimation.ui.activities.mainActivityA.MainActivity
import com.example.charginganimation.ui.activities.mainActivityAB.MainActivityB
import databinding.ActivityPurchaseBinding
import extensions.formatPrice
import app.util.hide
import app.util.setClickAction as setClick
import app.util.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import prefs.PreferenceStore
import purchase.PurchaseViewModel

class PurchaseActivity : AppCompatActivity() {

    companion object {
        /**
         * Starting value for the state field.
         */
        const val defaultState = 0
    }

    private var binding: ActivityPurchaseBinding? = null
    private var selectedPlan = ""
    private var planId = ""
    private var planName = ""
    private var planType = ""
    private var state = defaultState
    lateinit var view: View
    private val prefUtil = PreferenceStore(this)

    private val viewModel: PurchaseViewModel by viewModels()

    /**
     * Stores the chosen plan name, then sets the visible text from preferences alone. The plan
     * argument does not change what is displayed. For example, with SUBSCRIPTION_PLAN_YEARLY set
     * to "yearly_sub", isPlan is true, so the switch row and info text are hidden and the manage
     * label is shown.
     */
    fun updateSubscriptionUi(plan: String) {
        selectedPlan = plan
        val isMonthly = prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").contains("monthly")
        // Only checked when no monthly plan matched, so isMonthly || isPlan is true exactly when
        // either stored string matches.
        val isPlan = !isMonthly && prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").contains("year")

        val displayPrice = if (isMonthly || isPlan) {
            binding?.clMainSwitch?.hide()
            binding?.tvSubscriptionInfo?.visibility = View.GONE
            getString(R.string.txt_manage_subscription)

        } else {
            binding?.clMainSwitch?.visibility = View.VISIBLE
            binding?.tvSubscriptionInfo?.visibility = View.VISIBLE
                 formatPrice(m0.Q, this)

        }
        binding?.tvPlan?.text = displayPrice
    }

    /**
     * first_time_skip defaults to true and first_time_nav to false here. A missing key therefore
     * counts as a first pass, which opens one of the two main activities by a boolean and finishes
     * this one. On any other pass the screen only finishes.
     */
    fun navigateNext() {
        if (prefUtil.getBoolean("first_time_skip", true) && !prefUtil.getBoolean("first_time_nav", false)) {
            if (m0.R) {
                val intent = Intent(this, MainActivityB::class.java)
                startActivity(intent)
                finish()
            } else {
                val intent = Intent(this, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        } else {
            finish()
        }
    }
    /**
     * On a first pass with no stored plan, navigateNext starts a main activity and finishes. The
     * call to super still runs afterwards.
     */
    override fun onBackPressed() {
        if (prefUtil.getBoolean("first_time_skip", true) && !prefUtil.getBoolean("first_time_nav", false)) {
            // A second store reading the same keys as the field, shadowing it inside this block.
            val prefUtil = PreferenceStore(this)
            val isMonthly = prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").contains("monthly")
            val isPlan = !isMonthly && prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").contains("year")

            if (!isMonthly && !isPlan) {
                navigateNext()
            }
        }
        super.onBackPressed()
    }

    /**
     * Pins fontScale to 1.0 so the system font-size setting does not resize this screen's text.
     */
    override fun attachBaseContext(newBase: Context) {
        val override = Configuration(newBase.resources.configuration)
        override.fontScale = 1.0f
        super.attachBaseContext(newBase.createConfigurationContext(override))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding1:ActivityPurchaseBinding = ActivityPurchaseBinding.inflate(getLayoutInflater())
        binding = binding1

        setContentView(binding1.root)

        // Runs load on the IO dispatcher so the main thread is not blocked while the activity sets
        // up its views.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            viewModel.load(this@PurchaseActivity)
        }

        // Unlike navigateNext, a missing first_time_skip counts as false here, so the first launch
        // takes this branch. With no stored plan it sets skip=true and nav=false, which sends the
        // user to a main activity later. With a stored plan, nav=true makes navigateNext just
        // finish.
        if (!prefUtil.getBoolean("first_time_skip", false)) {
            val isMonthly = prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").contains("monthly")
            val isPlan = !isMonthly && prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").contains("year")
            if (isMonthly || isPlan) {
                binding?.btnBack?.show()
                prefUtil.setBoolean("first_time_nav", true)
            } else {
                binding?.btnBack?.visibility = View.VISIBLE
                prefUtil.setBoolean("first_time_skip", true)
                prefUtil.setBoolean("first_time_nav", false)
            }
        } else {
            binding?.btnBack?.show()
            prefUtil.setBoolean("first_time_nav", true)
        }

        viewModel.purchaseState.observe(this) {
        }

        viewModel.priceState.observe(this) {
        }

        binding?.freeSwitchMode?.setOnCheckedChangeListener { _, _ ->
        }


        binding?.btnBack?.setClick(getString(R.string.premium_screen_btn_back_clicked)) {
            navigateNext()
        }
        // Adds the underline bit to the existing paint flags. The fallback gives 0 only when the
        // view is unavailable.
        binding?.privacyPolicy?.paintFlags = binding?.privacyPolicy?.paintFlags?.or(Paint.UNDERLINE_TEXT_FLAG) ?: 0


        binding?.termsOfServices?.paintFlags = binding?.termsOfServices?.paintFlags?.or(Paint.UNDERLINE_TEXT_FLAG) ?: 0
        binding?.privacyPolicy?.setClick(getString(R.string.premium_screen_btn_privacy_clicked)) {
        }

        binding?.termsOfServices?.setClick(getString(R.string.premium_screen_btn_terms_clicked)) {
        }


        // Same stored-plan test as in updateSubscriptionUi, applied once at creation.
        val isMonthly = prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").contains("monthly")
        if (isMonthly || prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").contains("year")) {
            binding?.clMainSwitch?.hide()
            binding?.tvSubscriptionInfo?.visibility = View.GONE
            binding?.tvPlan?.text = getString(R.string.txt_manage_subscription)
        } else {
            binding?.clMainSwitch?.visibility = View.VISIBLE
            binding?.tvSubscriptionInfo?.visibility = View.VISIBLE
            val info =
                 formatPrice(m0.Q, this)

            binding?.tvPlan?.text = info
        }


        binding?.tvPlan?.setClick(getString(R.string.premium_screen_btn_continue_clicked)) {
        }

        // Each card records its plan through updateSubscriptionUi. The displayed text still
        // depends only on preferences.
        binding?.let {
            it.cardWeekly.setClick("user_click_weekly_btn") {
                updateSubscriptionUi("weekly")
            }
        }
        binding?.let {
            it.cardMonthly.setClick("user_click_monthly_btn") {
                updateSubscriptionUi("monthly")
            }
        }
        binding?.let {
            it.cardYearly.setClick("user_click_yearly_btn") {
                updateSubscriptionUi("yearly")
            }
        }

        // When the boolean m0.O is set, the switch row is shown and its checked state and selected
        // plan follow m0.P. Otherwise weekly is selected and the row hidden.
        if (m0.O) {
            binding?.clMainSwitch?.visibility = View.VISIBLE

            if (m0.P) {
                binding?.freeSwitchMode?.isChecked = true
                updateSubscriptionUi("weekly_freetrial")

            } else {
                binding?.freeSwitchMode?.isChecked = false
                updateSubscriptionUi("weekly")
            }

        } else {
            updateSubscriptionUi("weekly")
            binding?.clMainSwitch?.hide()
            com.bumptech.glide.d.j("User_Entered_PurchaseActivity", "User_Entered_PurchaseActivity")
        }

    }

    override fun onResume() {
        lifecycleScope.launch {

        }
        super.onResume()
        lifecycleScope.launch {

        }
    }

    /**
     * Builds a VIEW intent whose URI carries this package name and the given sku as query
     * parameters, and starts it from where.
     */
    private fun openSubscriptionSettings(
        where: PurchaseActivity,
        sku: String
    ) {
        // Any exception thrown while starting the intent, such as no app handling the URI, is
        // caught and ignored.
        try {
            val intent = Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse(
                    "http://play.google.com/store/account/subscriptions?package=" + where.packageName + "&sku=" + sku
                )
            }
            where.startActivity(intent)
        } catch (e: Exception) {
        }
    }


}
