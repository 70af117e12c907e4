package callbacks

import android.content.Context
import android.util.Log
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import planscreen.BillingConfig

/**
 * Hears a billing result of the plan screen: kind 9 an acknowledgement of a new purchase, kind 22
 * the start of a purchase flow.
 */
class PurchaseCallback(val purchase: Purchase?, val context: Context?, val viewModel: BillingConfig?, val kind: Int) :
    AcknowledgePurchaseResponseListener {

    constructor(kind: Int) : this(null, null, null, kind)

    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        Log.d("Billing", (if (kind == 9) "acknowledge " else "purchase flow ") + billingResult.responseCode + " " + billingResult.debugMessage)
    }
}
