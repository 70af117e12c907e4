/*
 * Checks subscriptions once the billing client connects: onBillingSetupFinished starts an async
 * purchase query, and its callback writes both plan markers into the splash fragment's
 * prefManager.
 */
package app.callbacks

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.example.charginganimation.ui.splashScreen.SplashFragment

// The splash's billing connection (kind 19): once connected, the subscriptions the user owns set
// the plan markers the screens read ("monthly", "year"); owning none clears them.
class SplashCallback(
    private val kind: Int,
    private val billingClient: BillingClient,
    private val fragment: SplashFragment
) : BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // A failed setup returns before writing, so markers stored earlier stay as they were.
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) return
        val params = QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
        billingClient.queryPurchasesAsync(params) { result, purchases ->
            if (result.responseCode != BillingClient.BillingResponseCode.OK) return@queryPurchasesAsync
            // A purchase can list several products; for example, purchases
            // [[charganimation_monthlysub]] give "monthly" and "".
            val products = purchases.flatMap { it.products }
            val prefs = fragment.prefManager
            // Both keys are written on each successful query, so a lapsed plan's marker becomes
            // "".
            prefs.putString("SUBSCRIPTION_PLAN_MONTHLY", if ("charganimation_monthlysub" in products) "monthly" else "")
            prefs.putString("SUBSCRIPTION_PLAN_YEARLY", if ("charganimation_yearlysub" in products) "year" else "")
        }
    }

    /**
     * A disconnect does nothing here and no reconnect is tried.
     */
    override fun onBillingServiceDisconnected() {}
}
