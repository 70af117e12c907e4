/*
 * Shows a subscription paywall with monthly and yearly cards, fills in their prices from products
 * observed on PurchaseViewModel, and either starts a purchase or opens Play Store subscription
 * management when the plan button is tapped. onCreate connects the view model first, then wires
 * the click handlers, preselects the yearly card and attaches the observers. The field check
 * carries the chosen product id from the card handlers to the plan button. Plan state lives in the
 * PrefUtil strings SUBSCRIPTION_PLAN_MONTHLY and SUBSCRIPTION_PLAN_YEARLY, while the flags
 * first_time_skip and first_time_nav decide whether Skip or Back is shown and where back
 * navigation goes.
 */
package com.example.charginganimation.ui.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.charginganimation.R
import com.example.charginganimation.databinding.ActivityPurchaseBinding
import app.util.hide
import app.util.isNetworkAvailable as isInternetAvailable
import com.example.charginganimation.extension.setSafeOnClickListener
import app.util.show
import com.example.charginganimation.extension.showSnackBar
import com.example.charginganimation.utilities.PrefUtil
import com.example.charginganimation.utilities.analyticsEvent
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.example.charginganimation.ui.privacy.WebViewActivity

class PurchaseActivity : AppCompatActivity() {
    /**
     * Nullable view binding set in onCreate; every later access goes through safe calls.
     */
    private var binding: ActivityPurchaseBinding? = null
    lateinit var view: View

    /**
     * Built with the activity at construction and shared by every method that reads or writes the
     * plan strings and navigation flags.
     */
    var prefUtil = PrefUtil(this)

    private val purchaseViewModel: PurchaseViewModel by viewModels()

    /**
     * Cached formatted prices, empty until the product observer fills them; the card handlers
     * build tvSubscriptionInfo from them, so a tap before prices arrive shows only the suffix
     * text.
     */
    private var priceMonth: String = ""
    private var priceyear: String = ""
    /**
     * Product id of the selected card, read by the plan button; an empty string means no card is
     * selected.
     */
    var check: String = ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPurchaseBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        // The connection is requested before observer() attaches to the view model's live data.
        purchaseViewModel.establishConnection(this)
        initialization()
        // Runs after initialization(), so it overrides the checkbox images set by
        // checkSubscription; with a stored monthly plan, cbMonthly ends up unchecked and the
        // yearly card stays selected.
        setYearlyChosen()
        observer()
        fullScroll()

        analyticsEvent("User_Entered_PurchaseActivity","User_Entered_PurchaseActivity")


    }

    // Scrolls to the bottom of the page after a short delay
    private fun fullScroll() {
        // lifecycleScope cancels the delay if the activity is destroyed, and post defers the
        // scroll until the ScrollView has laid out its content.
        lifecycleScope.launch {
            delay(2000)
            binding?.scroll?.post {
                binding?.scroll?.fullScroll(View.FOCUS_DOWN)
            }
        }
    }

    /**
     * Returning-visit mode: title and Back are visible and Skip is hidden; first_time_nav = true
     * makes onBackPressed use plain back.
     */
    private fun showView() {
        binding?.tvTitle?.show()
        binding?.btnBack?.show()
        binding?.tvSkip?.hide()
        binding?.tvPremiumTitle?.hide()

        prefUtil.setBool("first_time_nav", true)



    }

    /**
     * First-visit mode with Skip; setting first_time_skip means every later visit takes the else
     * branch in observer() and gets showView.
     */
    private fun hideView() {
        binding?.tvTitle?.hide()
        binding?.btnBack?.hide()
        binding?.tvSkip?.show()
        binding?.tvPremiumTitle?.show()

        prefUtil.setBool("first_time_skip", true)
        prefUtil.setBool("first_time_nav", false)

    }


    private fun observer() {
        // Example: on a fresh install both flags and plans are empty, so hideView runs; once
        // first_time_skip is true, or once either plan is stored, showView runs instead.
        if (prefUtil.getBool("first_time_skip", false).not()) {
            if (prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly")) {
                showView()
            } else if (prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year")) {
                showView()
            } else {
                hideView()
            }
        } else {
            showView()
        }


        // Each emission walks every product; the monthly and yearly ids each update only their own
        // card, so their order in the list does not matter here.
        purchaseViewModel.listOfProducts.observe(this@PurchaseActivity) { productDetails ->
            for (i in productDetails) {
                // Connectivity is checked per product; offline, the string resource prices are
                // shown and cached instead of store prices.
                if (isInternetAvailable())
                {

                    // An empty product id gets the same fallback prices as the offline case.
                    if (i.productId.isEmpty()) {
                        binding?.txtMonthlyPrice?.text = resources.getString(R.string.month_price)
                        binding?.txtYearlyPrice?.text = resources.getString(R.string.year_price)
                        priceMonth = resources.getString(R.string.month_price)
                        priceyear = resources.getString(R.string.year_price)

                    } else {
                        if (i.productId == "charganimation_monthlysub") {
                            // The price is the first pricing phase of the first offer; first()
                            // throws on an empty list, and a null anywhere in the chain sets null
                            // text here and the string "null" in the cached price.
                            binding?.txtMonthlyPrice?.text =
                                i.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.first()?.formattedPrice

                            priceMonth =
                                i.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.first()?.formattedPrice.toString()
                        }
                        if (i.productId == "charganimation_yearlysub") {
                            binding?.txtYearlyPrice?.text =
                                i.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.first()?.formattedPrice

                            priceyear =
                                i.subscriptionOfferDetails?.first()?.pricingPhases?.pricingPhaseList?.first()?.formattedPrice.toString()



                            // Only the yearly product updates tvSubscriptionInfo, matching the
                            // yearly card that setYearlyChosen preselects.
                            binding?.tvSubscriptionInfo?.text = "$priceyear" + " " + resources.getString(R.string.every_year_price)

                        }
                    }

                }
                else{
                    binding?.txtMonthlyPrice?.text = resources.getString(R.string.month_price)
                    binding?.txtYearlyPrice?.text = resources.getString(R.string.year_price)
                    priceMonth = resources.getString(R.string.month_price)
                    priceyear = resources.getString(R.string.year_price)

                    binding?.tvSubscriptionInfo?.text = "$priceyear" + " " + resources.getString(R.string.every_year_price)

                }

            }

        }

        // The pair carries a purchased flag and a product id; only a true flag records the plan
        // and leaves the screen.
        purchaseViewModel.isPurchased.observe(this@PurchaseActivity) {
            if (it.first) {
                updateUserPackage(it.second)
                toMainFragment()
            }
        }


    }

    /**
     * Maps a product id to its stored plan; any other id, or null, writes nothing, and an earlier
     * plan is never cleared.
     */
    private fun updateUserPackage(check: String?) {

        if (check == "charganimation_monthlysub") {
            prefUtil.setString("SUBSCRIPTION_PLAN_MONTHLY", "monthly")
        } else if (check == "charganimation_yearlysub") {
            prefUtil.setString("SUBSCRIPTION_PLAN_YEARLY", "year")
        }
    }

    private fun toMainFragment() {
        startActivity(Intent(this@PurchaseActivity, MainActivity::class.java))
        // finish() removes the paywall, so back from MainActivity does not return here.
        finish()
    }


    override fun onResume() {
        // Verification runs on every resume, so returning from the store re-checks purchases; any
        // result arrives through the isPurchased observer.
        purchaseViewModel.purchaseVerify()
        super.onResume()
    }

    private fun initialization() {



        binding?.tvSkip?.setSafeOnClickListener {
            toMainFragment()


        }

        binding?.btnBack?.setSafeOnClickListener {
            onBackPressed()
        }



        // OR-ing in UNDERLINE_TEXT_FLAG keeps the existing paint flags and adds underlining.
        binding?.privacyPolicy?.paintFlags =
            binding?.privacyPolicy?.paintFlags!! or Paint.UNDERLINE_TEXT_FLAG

        binding?.termsOfServices?.paintFlags =
            binding?.termsOfServices?.paintFlags!! or Paint.UNDERLINE_TEXT_FLAG


        binding?.privacyPolicy?.setSafeOnClickListener {
            privacy()
        }

        binding?.termsOfServices?.setSafeOnClickListener {
            termsServices()
        }

        // Marks a stored plan with the purchased badge before any card is tapped.
        checkSubscription()


        binding?.cardViewMonthly?.setSafeOnClickListener {
            check = "charganimation_monthlysub"
            binding?.cbMonthly?.setImageResource(R.drawable.checked)
            binding?.cbYearly?.setImageResource(R.drawable.unchecked)
            binding?.clMonthly?.setBackgroundResource(R.drawable.ic_card_border)
            binding?.clYearly?.setBackgroundResource(R.drawable.ic_card_corner)
            binding?.tvSubscriptionInfo?.text = "$priceMonth"+" "+ resources.getString(R.string.every_month)

            // Any stored plan turns the button into subscription management; otherwise it offers
            // the plan of the tapped card.
            if (prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year")){
                binding?.tvPlan?.text = getString(R.string.txt_manage_subscription)
            }else if (prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly")) {
                binding?.tvPlan?.text = getString(R.string.txt_manage_subscription)
            } else {
                binding?.tvPlan?.text = resources.getString(R.string.Start_With_Monthly_Plan)
            }

        }



        binding?.cardViewYearly?.setSafeOnClickListener {
            check = "charganimation_yearlysub"
            binding?.cbYearly?.setImageResource(R.drawable.checked)
            binding?.cbMonthly?.setImageResource(R.drawable.unchecked)
            binding?.clYearly?.setBackgroundResource(R.drawable.ic_card_border)
            binding?.clMonthly?.setBackgroundResource(R.drawable.ic_card_corner)
            binding?.tvSubscriptionInfo?.text = "$priceyear" +" "+ resources.getString(R.string.every_year)


            if (prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year")){
                binding?.tvPlan?.text = getString(R.string.txt_manage_subscription)
            }else if (prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly")) {
                binding?.tvPlan?.text = getString(R.string.txt_manage_subscription)
            } else {
                binding?.tvPlan?.text = resources.getString(R.string.Start_With_Yearly_Plan)
            }

        }





        // Decision order: offline or an empty product list shows a snackbar; otherwise the
        // selected card decides between managing an existing plan and starting a purchase.
        binding?.tvPlan?.setSafeOnClickListener {
            if (isInternetAvailable()) {
                if (purchaseViewModel.productDetailsList.isNullOrEmpty()) {
                    binding?.root?.showSnackBar(
                        resources.getString(R.string.something_went_wrong), Snackbar.LENGTH_SHORT
                    )
                } else {

                    if (check == "charganimation_monthlysub") {


                        // A stored monthly plan is checked before a yearly one, so if both are
                        // stored the monthly subscription page opens.
                        if (prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY")
                                .equals("monthly")
                        ) {
                            unsubscribeSubscription(this@PurchaseActivity, "charganimation_monthlysub")
                        } else if (prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year")) {
                            unsubscribeSubscription(this@PurchaseActivity, "charganimation_yearlysub")
                        } else {

                            // Index 0 is taken as the monthly product and index 1 as the yearly
                            // one, so both rely on the order of productDetailsList.
                            val serialDetail = purchaseViewModel.productDetailsList?.get(0)
                            serialDetail?.let {
                                // The completion callback is empty; the screen reacts to a
                                // finished purchase only through the isPurchased observer.
                                purchaseViewModel.launchPurchaseFlow(it, this)
                                {
                                }

                            }

                        }

                    } else if (check == "charganimation_yearlysub") {



                        if (prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY")
                                .equals("monthly")
                        ) {
                            unsubscribeSubscription(this@PurchaseActivity, "charganimation_monthlysub")
                        } else if (prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year")) {
                            unsubscribeSubscription(this@PurchaseActivity, "charganimation_yearlysub")
                        } else {
                            // get(1) throws if the list holds only one product.
                            val serialDetail2 = purchaseViewModel.productDetailsList?.get(1)
                            serialDetail2?.let {
                                purchaseViewModel.launchPurchaseFlow(it, this)
                                {
                                }

                            }

                        }


                    } else {

                        // Reached only when check holds neither product id.
                        view.showSnackBar(

                            resources.getString(R.string.Please_Select_Plan),
                            Snackbar.LENGTH_SHORT

                        )

                    }

                }
            } else {
                binding?.root?.showSnackBar(
                    resources.getString(R.string.please_check_your_internet_connection),
                    Snackbar.LENGTH_SHORT
                )
            }
        }

    }


    /**
     * Default selection applied on every open; the button label follows the same stored-plan rule
     * as the card handlers.
     */
    private fun setYearlyChosen() {
        check = "charganimation_yearlysub"
        binding?.cbYearly?.setImageResource(R.drawable.checked)
        binding?.cbMonthly?.setImageResource(R.drawable.unchecked)
        binding?.clYearly?.setBackgroundResource(R.drawable.ic_card_border)
        binding?.clMonthly?.setBackgroundResource(R.drawable.ic_card_corner)
        if (prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year")){
            binding?.tvPlan?.text = getString(R.string.txt_manage_subscription)
        }else if (prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly")) {
            binding?.tvPlan?.text = getString(R.string.txt_manage_subscription)
        } else {
            binding?.tvPlan?.text = resources.getString(R.string.Start_With_Yearly_Plan)
        }

    }

    /**
     * A stored monthly plan badges the monthly card and still shows the recommended badge on
     * yearly; a stored yearly plan badges yearly and hides the monthly badge.
     */
    private fun checkSubscription() {
        if (prefUtil.getString("SUBSCRIPTION_PLAN_MONTHLY").equals("monthly")) {
            binding?.ivRecommendedMonthly?.setImageResource(R.drawable.ic_purchased)
            binding?.ivRecommendedYearly?.setImageResource(R.drawable.ic_recommended)
            binding?.ivRecommendedYearly?.show()
            binding?.ivRecommendedMonthly?.show()
            binding?.cbMonthly?.setImageResource(R.drawable.checked)
            binding?.tvPlan?.text = getString(R.string.txt_manage_subscription)

        } else {

            if (prefUtil.getString("SUBSCRIPTION_PLAN_YEARLY").equals("year")) {
                binding?.ivRecommendedYearly?.setImageResource(R.drawable.ic_purchased)
                binding?.ivRecommendedYearly?.show()
                binding?.ivRecommendedMonthly?.hide()
                binding?.cbYearly?.setImageResource(R.drawable.checked)
                binding?.tvPlan?.text = getString(R.string.txt_manage_subscription)

            } else {
                binding?.cbYearly?.setImageResource(R.drawable.unchecked)
                binding?.ivRecommendedYearly?.setImageResource(R.drawable.ic_recommended)
                binding?.ivRecommendedYearly?.show()
                binding?.ivRecommendedMonthly?.hide()
                binding?.cbMonthly?.setImageResource(R.drawable.unchecked)
                binding?.tvPlan?.show()
            }
        }
    }


    /**
     * Both link screens use the extra key privacy_policy and differ only in the AppUrl value, so
     * WebViewActivity tells them apart by that value.
     */
    private fun privacy() {
        Intent(this, WebViewActivity::class.java)
            .apply {
                putExtra("privacy_policy", AppUrl.privacy_payment)
            }.run { startActivity(this) }
    }

    private fun unsubscribeSubscription(activity: Activity, sku: String) {
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            // The Play Store subscriptions page is addressed with the app's package name and the
            // given sku as query parameters.
            intent.data = Uri.parse(
                "http://play.google.com/store/account/subscriptions" + "?package=" + activity.packageName
                        + "&sku=" + sku
            )
            // Any failure to start the view intent, such as no app able to handle it, is caught
            // and ignored, leaving the screen unchanged.
            activity.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    private fun termsServices() {
        Intent(this, WebViewActivity::class.java)
            .apply {
                putExtra("privacy_policy", AppUrl.payment_urls)
            }.run { startActivity(this) }

    }

    override fun onBackPressed() {

        // Example: after hideView, first_time_skip is true and first_time_nav is false, so
        // MainActivity opens first; after showView, first_time_nav is true and only the default
        // back runs.
        if (prefUtil.getBool("first_time_skip",true) && !prefUtil.getBool("first_time_nav",false)){
            toMainFragment()
        }

        super.onBackPressed()
    }


}
