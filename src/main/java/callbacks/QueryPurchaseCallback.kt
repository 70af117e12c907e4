package callbacks

import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import planscreen.BillingConfig

/**
 * Hears the acknowledgement of an owned purchase found when the plan screen queries purchases.
 */
class QueryPurchaseCallback(val kind: Int, val purchase: Purchase, val viewModel: BillingConfig) :
    AcknowledgePurchaseResponseListener {

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Log.d("Billing", "acknowledge owned " + billingResult.responseCode)
    }
}
