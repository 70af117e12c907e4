/*
 * Opens PlanFragment through MainActivity's navigation graph against a BillingClient whose
 * products are registered before each test, and checks prices, plan selection, purchases and the
 * pages the screen opens. Billing answers arrive after the calls that ask for them, so settle()
 * runs the main looper in rounds until a condition holds. click() moves the clock past the click
 * throttle before each tap. Purchases finished through BillingClient.completePurchase end up as
 * plan markers in PreferenceManager, which the tests read back through prefs.
 */
package com.example.charginganimation.ui.planScreen

import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.example.charginganimation.MainActivity
import com.example.charginganimation.R
import android.content.Intent
import android.view.View
import java.time.Duration
import app.prefs.PreferenceManager
import com.android.billingclient.api.QueryPurchasesParams
import com.example.charginganimation.ui.privacy.WebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLog
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlanFragmentTest {

    /**
     * Builds a subscription product with a single offer whose pricing phases pair a formatted
     * price with an ISO 8601 billing period, such as "$1.99" to "P1W" for one week.
     */
    private fun product(id: String, vararg phases: Pair<String, String>) = ProductDetails(id, "subs",
        listOf(ProductDetails.SubscriptionOfferDetails("offer-$id", ProductDetails.PricingPhases(phases.map { ProductDetails.PricingPhase(it.first, it.second) }))))

    @Before
    fun store() {
        // The trial product has two phases, a free three days and then $1.49 a week; the weekly
        // card is still expected to show the $1.99 of the plain weekly product.
        BillingClient.reset()
        BillingClient.addProduct(product("weekly", "$1.99" to "P1W"))
        BillingClient.addProduct(product("weekly_freetrial", "Free" to "P3D", "$1.49" to "P1W"))
        BillingClient.addProduct(product("charganimation_monthlysub", "$4.99" to "P1M"))
        BillingClient.addProduct(product("charganimation_yearlysub", "$29.99" to "P1Y"))
    }

    /**
     * At most 100 rounds of a looper run and a 20 ms sleep, about 2 s of real time, stopping early
     * once until() holds. The default never holds, so it always runs all rounds. It never fails by
     * itself; a condition that never holds is caught by the next assertion.
     */
    private fun settle(until: () -> Boolean = { false }) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(20)
        }
    }

    // The app's clicks are throttled: one a second.
    private fun click(view: View) {
        // 1100 ms rather than 1000 clears the throttle window with room to spare, so a click made
        // right after the previous one is not dropped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        view.performClick()
    }

    private fun openPlan(): PlanFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_activity_main) as NavHostFragment
        host.navController.navigate(R.id.planFragment)
        settle()
        val plan = host.childFragmentManager.primaryNavigationFragment as PlanFragment
        // Prices come from an asynchronous billing query, so the screen is returned only once the
        // yearly price text is filled, or after settle() gives up.
        settle { plan.binding?.tvYearlyPrice?.text?.isNotEmpty() == true }
        return plan
    }

    /**
     * Both are getters, so each use builds a new PreferenceManager over the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val prefs get() = PreferenceManager(app)
    private fun destination(plan: PlanFragment) = NavHostFragment.findNavController(plan).currentDestination?.id

    /** The prices billing returns, each in its card; a card and Continue start that plan's purchase; unpaid, back moves on as free. */
    @Test
    fun pricesInTheirCardsAndContinueBuysTheSelectedPlan() {
        val plan = openPlan()
        val b = plan.binding!!
        // Cards in weekly, monthly, yearly order; the yearly card is expected to show $29.99.
        assertEquals(listOf("$1.99", "$4.99", "$29.99"), listOf(b.tvWeeklyPrice, b.tvMonthlyPrice, b.tvYearlyPrice).map { it.text.toString() })

        click(b.cardYearly)
        assertEquals("$29.99 every year", b.selectedPlanText.text.toString())
        click(b.tvPlan)
        settle()
        // Only a Billing log line starting with that text is looked for; the purchase is started
        // but not completed, so premium stays off and the screen stays.
        assertTrue(ShadowLog.getLogsForTag("Billing").any { it.msg.startsWith("purchase flow 3") })
        assertFalse(prefs.isPremium())
        assertEquals(R.id.planFragment, destination(plan))

        click(b.btnBack)
        settle()
        // Back with nothing bought moves on to onboarding.
        assertEquals(R.id.onBaordFragment, destination(plan))
    }

    /** A completed purchase is acknowledged and stores the marker of its plan; the screen moves on. */
    @Test
    fun completedPurchaseIsAcknowledgedAndMarksThePlan() {
        val plan = openPlan()
        // Completes a yearly purchase while the screen is open, so its purchase listener stores
        // the yearly marker and navigates on.
        BillingClient.completePurchase(app, "charganimation_yearlysub")
        settle()
        assertEquals("year", prefs.getString("SUBSCRIPTION_PLAN_YEARLY"))
        // Only the yearly marker is written; the monthly one must not read "monthly".
        assertFalse(prefs.getString("SUBSCRIPTION_PLAN_MONTHLY").contains("monthly"))
        assertTrue(prefs.isPremium())
        assertEquals(R.id.onBaordFragment, destination(plan))
        var acknowledged = false
        // A second client queries the purchases again. single() requires exactly one purchase, and
        // the callback runs later, hence the settle() before the assertion.
        BillingClient.newBuilder(app).build().queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType("subs").build()) { _, list ->
            acknowledged = list.single().isAcknowledged
        }
        settle()
        assertTrue(acknowledged)
    }

    @Test
    fun weeklyPurchaseStoresTheMonthlyMarker() {
        openPlan()
        BillingClient.completePurchase(app, "weekly")
        settle()
        // A weekly purchase is recorded under the monthly marker, and the yearly marker stays
        // without "year".
        assertEquals("monthly", prefs.getString("SUBSCRIPTION_PLAN_MONTHLY"))
        assertFalse(prefs.getString("SUBSCRIPTION_PLAN_YEARLY").contains("year"))
    }

    /** A subscriber gets manage subscription: Continue opens Play's subscriptions page. */
    @Test
    fun subscriberManagesTheSubscription() {
        // Bought before the screen opens, so the screen must find the subscription when it starts
        // and offer manage subscription in place of Continue.
        BillingClient.completePurchase(app, "charganimation_yearlysub")
        val plan = openPlan()
        val b = plan.binding!!
        assertEquals(app.getString(R.string.txt_manage_subscription), b.tvPlan.text.toString())
        click(b.tvPlan)
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        // Only the start of the data string is compared, so any trailing parameters are not
        // checked.
        assertTrue(opened.dataString!!.startsWith("http://play.google.com/store/account/subscriptions?package=${app.packageName}&sku=weekly"))
    }

    /** J20 from the plan screen: privacy opens the web page screen with its URL. */
    @Test
    fun privacyOpensTheWebPageScreen() {
        val plan = openPlan()
        click(plan.binding!!.privacyPolicy)
        // The started activity is read from the fragment's own activity, where the privacy click
        // starts it.
        val opened = shadowOf(plan.requireActivity()).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, opened.component!!.className)
        assertEquals("https://app.example/privacy-policy-home/", opened.getStringExtra("privacy_policy"))
    }
}
