/*
 * Connects a Play Billing client, queries four subscription products and launches a purchase flow
 * for a chosen one. PlanLoadCoroutine starts the connection, and onBillingSetupFinished queries
 * the products only after a successful setup. Purchases can only be offered once that query has
 * answered through BillingUpdateListener. planData and planEvent are read-only views of the same
 * two LiveData objects that are written.
 */
package planscreen

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import callbacks.PurchaseCallback
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

/**
 * The plan screen's billing view model: the Play Billing client, the subscription products and
 * the purchase results. BillingUpdateListener fills the product list and posts purchases.
 */
@HiltViewModel
class BillingConfig @Inject constructor(@ApplicationContext val context: Context) : ViewModel(), BillingClientStateListener {

    // (purchased, product id) of each completed purchase
    val purchaseLiveData = MutableLiveData<Pair<Boolean, String>>()
    val productDetailsLiveData = MutableLiveData<ArrayList<ProductDetails>>()
    // The products in query order: monthly, yearly, weekly, weekly free trial.
    val productDetailsList: ArrayList<ProductDetails>? = ArrayList()
    /**
     * Returns the same list object as productDetailsList, not a copy.
     */
    val plans: List<ProductDetails>? get() = productDetailsList
    val planData: LiveData<ArrayList<ProductDetails>> = productDetailsLiveData
    val planEvent: LiveData<Pair<Boolean, String>> = purchaseLiveData

    /**
     * The client is built when the view model is created, with a BillingUpdateListener that
     * receives purchase updates.
     */
    val billingClient: BillingClient? = BillingClient.newBuilder(context)
        .setListener(BillingUpdateListener(this))
        .enablePendingPurchases()
        .build()

    suspend fun PlanLoadCoroutine() {
        // startConnection returns at once; the outcome arrives later in onBillingSetupFinished on
        // this object.
        billingClient?.startConnection(this)
    }

    fun purchase(plan: ProductDetails, activity: Activity, callback: PurchaseCallback) {
        // A product with no subscription offers returns here without launching a flow, and the
        // callback is never called.
        val offerToken = plan.subscriptionOfferDetails?.firstOrNull()?.offerToken ?: return
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
            .setProductDetails(plan)
            .setOfferToken(offerToken)
            .build()
        val flowParams = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams)).build()
        // The callback gets the result of launching the flow; the purchase itself arrives later
        // through the client's listener.
        billingClient?.launchBillingFlow(activity, flowParams)?.let { callback.onAcknowledgePurchaseResponse(it) }
    }

    // Connected: the four subscription products are queried, in the order the plan screen indexes them.
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // A code of 0 is BillingResponseCode.OK, and any other setup result leaves the product
        // list empty.
        if (billingResult.responseCode == 0) {
            val products = listOf("charganimation_monthlysub", "charganimation_yearlysub", "weekly", "weekly_freetrial").map {
                // The type "subs" is the subscription product type.
                QueryProductDetailsParams.Product.newBuilder().setProductId(it).setProductType("subs").build()
            }
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(products).build()
            billingClient?.queryProductDetailsAsync(queryProductDetailsParams, BillingUpdateListener(this))
        }
    }

    /**
     * Nothing is reset on disconnect, so the products and LiveData keep their last values.
     */
    override fun onBillingServiceDisconnected() {
    }
}
