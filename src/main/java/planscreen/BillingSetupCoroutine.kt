/*
 * Asks the view model's billing client for owned subscriptions ("subs" product type) and routes
 * the result to a new BillingUpdateListener; does nothing when billingClient is null.
 */
package planscreen

import com.example.charginganimation.ui.planScreen.PlanFragment
import com.android.billingclient.api.QueryPurchasesParams

fun setupBilling(fragment: PlanFragment) {
    val viewModel = fragment.viewModel
    val billingClient = viewModel.billingClient
    if (billingClient != null) {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder()
        queryPurchasesParams.setProductType("subs")
        billingClient.queryPurchasesAsync(
            queryPurchasesParams.build(),
            BillingUpdateListener(viewModel)
        )
    }
}
