/*
 * Connects to Google Play Billing, loads the monthly and yearly subscription products, launches
 * the purchase flow and acknowledges subscriptions once they are in the purchased state.
 * establishConnection must run first, because every other call goes through the nullable
 * billingClient and does nothing while it is null. Product details are published through
 * listOfProducts and also appended to productDetailsList. Purchases arriving from the
 * purchase-update listener and from purchaseVerify both pass through verifySubPurchase, which
 * reports an acknowledged subscription on isPurchased.
 */
package com.example.charginganimation.ui.activities

import android.app.Activity
import android.content.Context
import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.example.charginganimation.data.PurchaseModel
import com.example.charginganimation.utilities.SingleLiveEvent
import com.google.common.collect.ImmutableList
import com.google.gson.Gson

class PurchaseViewModel : ViewModel() {
    private var billingClient: BillingClient? = null
    private val _listOfProducts = MutableLiveData<ArrayList<ProductDetails>>()
    var listOfProducts: LiveData<ArrayList<ProductDetails>> = _listOfProducts
    /**
     * Appended to on every product query, so each successful setup adds the returned products
     * again after the earlier ones.
     */
    var productDetailsList: ArrayList<ProductDetails>? = ArrayList()


    /**
     * The pair holds true plus the product id read from the acknowledged purchase's JSON.
     */
    private val _isPurchased = SingleLiveEvent<Pair<Boolean, String?>>()
    var isPurchased: LiveData<Pair<Boolean, String?>> = _isPurchased


    fun establishConnection(context: Context) {
        // The listener receives purchase updates from launched flows; only an OK result with a
        // non-null list is processed, and each purchase is handed to verifySubPurchase.
        billingClient =
            BillingClient.newBuilder(context).enablePendingPurchases()
                .setListener { billingResult, list ->
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && list != null) {
                        for (purchase in list) {
                            verifySubPurchase(purchase)
                        }
                    }
                }.build()
        // Products are queried only after setup reports OK; a disconnect does nothing, so the
        // client is not reconnected here.
        billingClient?.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) getProducts()
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    private fun getProducts() {
        // Both subscription ids go in one request, so a single callback returns the details for
        // whichever of them exist.
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(
            ImmutableList.of(
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("charganimation_monthlysub")
                    .setProductType(BillingClient.ProductType.SUBS).build(),
                QueryProductDetailsParams.Product.newBuilder()
                    .setProductId("charganimation_yearlysub")
                    .setProductType(BillingClient.ProductType.SUBS).build()
            )
        ).build()
        // postValue is used because this callback can run off the main thread; the response code
        // in result is not consulted.
        billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { result, list ->
            _listOfProducts.postValue(list as ArrayList<ProductDetails>)
            for (details in list) {
                productDetailsList?.add(details)
            }
        }
    }


    private fun verifySubPurchase(purchases: Purchase) {
        // A pending purchase returns here unacknowledged and is handled when it is later reported
        // as PURCHASED.
        if (purchases.purchaseState != Purchase.PurchaseState.PURCHASED) return
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchases.purchaseToken).build()
        // The product id is read only after acknowledgement succeeds, by parsing originalJson into
        // PurchaseModel; a failed acknowledgement posts nothing.
        billingClient?.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                val model = Gson().fromJson(purchases.originalJson, PurchaseModel::class.java)
                Log.e("TAG", "verifySubPurchase: ${model.productId}")
                _isPurchased.postValue(Pair(true, model.productId))
            }
        }
    }

    /**
     * Re-checks owned subscriptions, sending only PURCHASED ones not yet acknowledged to
     * verifySubPurchase, so already acknowledged subscriptions post no event from here.
     */
    fun purchaseVerify() {
        billingClient?.queryPurchasesAsync(
            QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build(),
            object : PurchasesResponseListener {
                override fun onQueryPurchasesResponse(
                    billingResult: BillingResult,
                    purchases: MutableList<Purchase>
                ) {
                    for (purchase in purchases) {
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
                                if (!purchase.isAcknowledged) {
                                    verifySubPurchase(purchase)
                                }
                            }
                        }
                    }
                }
            })
    }


    fun launchPurchaseFlow(
        productDetails: ProductDetails,
        context: Context,
        callback: (BillingResult?) -> Unit
    ) {
        // Only the first offer is used; with no subscription offers the token is null, each later
        // step yields null and no flow is launched.
        val offerToken = productDetails.subscriptionOfferDetails?.first()?.offerToken
        val mList = offerToken?.let {
            ImmutableList.of(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails).setOfferToken(it).build()
            )
        }
        val billingFlowParams: BillingFlowParams? = mList?.let {
            BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(it).build()
        }
        // The context is cast to Activity, so callers must pass one.
        val launchBillingFlow =
            billingFlowParams?.let { billingClient?.launchBillingFlow(context as Activity, it) }
        // The callback receives null when no offer token exists or the client was never created,
        // otherwise the launch result.
        callback.invoke(launchBillingFlow)
    }
}
