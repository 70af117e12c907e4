package planscreen

import acknowledge.AcknowledgeParams
import billing.AnalyticsAdapter
import billing.ProductDetails
import billing.ProductDetailsResponseListener
import billing.PurchaseUpdate
import billing.PurchasesResponseListener
import callbacks.PurchaseCallback
import callbacks.QueryPurchaseCallback
import com.android.billingclient.api.Purchase
import com.example.charginganimation.data.repository.models.PurchaseModel
import com.google.gson.Gson

class BillingUpdateListener(val viewModel: BillingConfig) :
    ProductDetailsResponseListener,
    PurchasesResponseListener,
    AnalyticsAdapter {

    override fun onPurchasesUpdated(
        billingResult: PurchaseUpdate,
        purchases: MutableList<Purchase>?
    ) {
        // Only response code 0 is handled; any other code or a null list is ignored.
        if (billingResult.responseCode == 0 && purchases != null) {
            for (purchase in purchases) {
                // pending purchases (state 4) are not paid yet and unlock nothing
                if (purchase.c.optInt("purchaseState", 1) == 4) {
                    continue
                }
                val context = viewModel.context
                // A purchase with no token throws, which also skips the purchases after it.
                val purchaseToken = purchase.a()
                    ?: throw IllegalArgumentException("Purchase token must be set")
                val acknowledgeParams = AcknowledgeParams(0)
                acknowledgeParams.purchaseToken = purchaseToken
                viewModel.billingClient?.acknowledgePurchase(
                    acknowledgeParams,
                    PurchaseCallback(purchase, context, viewModel, 9)
                )
                // Success is posted right after the acknowledgement is requested, without waiting
                // for its result.
                val purchaseString = Gson().fromJson(purchase.a, PurchaseModel::class.java)
                viewModel.purchaseLiveData.postValue(Pair(true, purchaseString.productId))
            }
        }
    }

    override fun onProductDetailsResponse(billingResult: PurchaseUpdate, list: MutableList<ProductDetails>) {
        // Assumes the list is an ArrayList. Items are also appended to productDetailsList when it
        // exists, and nothing here clears it.
        viewModel.productDetailsLiveData.postValue(list as ArrayList<ProductDetails>)
        for (productDetail: ProductDetails in list) {
            viewModel.productDetailsList?.add(productDetail)
        }
    }

    /**
     * Only acknowledges outstanding purchases; unlike onPurchasesUpdated it posts nothing to
     * purchaseLiveData.
     */
    override fun onQueryPurchasesResponse(billingResult: PurchaseUpdate, list: MutableList<Purchase>) {
        if (billingResult.responseCode == 0) {
            for (purchase in list) {
                // skip pending purchases (state 4) and already acknowledged ones
                if (purchase.c.optInt("purchaseState", 1) != 4) {
                    // acknowledged defaults to true, so a purchase without the flag is treated as
                    // acknowledged and skipped.
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        val purchaseToken = purchase.a()
                            ?: throw IllegalArgumentException("Purchase token must be set")
                        val acknowledgeParams = AcknowledgeParams(0)
                        acknowledgeParams.purchaseToken = purchaseToken
                        viewModel.billingClient?.acknowledgePurchase(
                            acknowledgeParams,
                            QueryPurchaseCallback(6, purchase, viewModel)
                        )
                    }
                }
            }
        }
    }
}
