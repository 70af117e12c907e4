/*
 * Receives Play Billing callbacks for the plan screen and reports them through the shared
 * viewModel. New purchases and purchase-query results are both acknowledged through
 * viewModel.billingClient. Loaded product details are posted to productDetailsLiveData and
 * appended to productDetailsList. Only onPurchasesUpdated tells the screen about a purchase, by
 * posting Pair(true, productId) to purchaseLiveData.
 */
package planscreen

import callbacks.PurchaseCallback
import callbacks.QueryPurchaseCallback
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.example.charginganimation.data.repository.models.PurchaseModel
import com.google.gson.Gson

class BillingUpdateListener(val viewModel: BillingConfig) :
    ProductDetailsResponseListener,
    PurchasesResponseListener,
    PurchasesUpdatedListener {

    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        // Response code 0 is BillingResponseCode.OK. Any other code, or a null list, is ignored
        // without posting anything.
        if (billingResult.responseCode == 0 && purchases != null) {
            for (purchase in purchases) {
                // pending purchases are not paid yet and unlock nothing
                if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                    continue
                }
                val context = viewModel.context
                val purchaseToken = purchase.purchaseToken
                val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                acknowledgeParams.setPurchaseToken(purchaseToken)
                viewModel.billingClient?.acknowledgePurchase(
                    acknowledgeParams.build(),
                    PurchaseCallback(purchase, context, viewModel, 9)
                )
                // The success pair is posted right after the acknowledgement is requested, without
                // waiting for its callback. It is posted even when billingClient is null and no
                // request goes out.
                val purchaseString = Gson().fromJson(purchase.originalJson, PurchaseModel::class.java)
                viewModel.purchaseLiveData.postValue(Pair(true, purchaseString.productId))
            }
        }
    }

    override fun onProductDetailsResponse(billingResult: BillingResult, list: MutableList<ProductDetails>) {
        // billingResult is not checked here, so the list is posted whatever the response. Each
        // call appends to productDetailsList without clearing it, so a later response adds its
        // entries after the earlier ones.
        viewModel.productDetailsLiveData.postValue(list as ArrayList<ProductDetails>)
        for (productDetail: ProductDetails in list) {
            viewModel.productDetailsList?.add(productDetail)
        }
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, list: MutableList<Purchase>) {
        // Unlike onPurchasesUpdated, this path posts nothing to purchaseLiveData; it only
        // acknowledges.
        if (billingResult.responseCode == 0) {
            for (purchase in list) {
                // skip pending purchases and already acknowledged ones
                if (purchase.purchaseState != Purchase.PurchaseState.PENDING) {
                    if (!purchase.isAcknowledged) {
                        val purchaseToken = purchase.purchaseToken
                        val acknowledgeParams = AcknowledgePurchaseParams.newBuilder()
                        acknowledgeParams.setPurchaseToken(purchaseToken)
                        viewModel.billingClient?.acknowledgePurchase(
                            acknowledgeParams.build(),
                            QueryPurchaseCallback(6, purchase, viewModel)
                        )
                    }
                }
            }
        }
    }
}
