// Stand-in for Google Play Billing (com.android.billingclient.api: BillingClient, BillingResult,
// the params and listeners). There is no Play Store here: a client connects at once; the store knows
// no products and no purchases until a test registers them (addProduct, completePurchase); a
// purchase flow answers BILLING_UNAVAILABLE, so the user stays unpaid. Only a test's
// completePurchase makes a purchase: it is owned from then on, and every connected client's
// PurchasesUpdatedListener hears it as Play reports one. Results come on the main looper.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.util.UUID

private fun onMainLooper(action: () -> Unit) {
    Handler(Looper.getMainLooper()).post(action)
}

class BillingResult internal constructor(val responseCode: Int, val debugMessage: String = "")

class BillingClient private constructor(private val purchasesUpdatedListener: PurchasesUpdatedListener?) {
    object BillingResponseCode {
        const val OK = 0
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null

        fun enablePendingPurchases() = this

        fun enablePendingPurchases(params: PendingPurchasesParams) = this

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }

        fun build() = BillingClient(listener)
    }

    /**
     * Always answers OK and never calls onBillingServiceDisconnected, while the real client can
     * fail to connect and reports a lost connection there; the client stays in connected until
     * reset, as this stub has no endConnection.
     */
    fun startConnection(listener: BillingClientStateListener) {
        onMainLooper {
            connected.add(this)
            listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
        }
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val found = params.productList.mapNotNullTo(ArrayList()) { product ->
            catalogue[product.productId]?.takeIf { it.productType == product.productType }
        }
        onMainLooper { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), found) }
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val found = owned.filter { catalogue[it.getString("productId")]?.productType == params.productType }
            .mapTo(ArrayList()) { Purchase(it.toString(), "") }
        onMainLooper { listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), found) }
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val purchase = owned.find { it.getString("purchaseToken") == params.purchaseToken }
        purchase?.put("acknowledged", true)
        val code = if (purchase != null) BillingResponseCode.OK else BillingResponseCode.ITEM_NOT_OWNED
        onMainLooper { listener.onAcknowledgePurchaseResponse(BillingResult(code)) }
    }

    /** No purchase screen here: the flow fails, and the app's listener hears that too. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val result = BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "Google Play billing is not available")
        onMainLooper { purchasesUpdatedListener?.onPurchasesUpdated(result, null) }
        return result
    }

    companion object {
        private val catalogue = LinkedHashMap<String, ProductDetails>()
        private val owned = ArrayList<JSONObject>()
        private val connected = ArrayList<BillingClient>()

        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        /** Test hook: puts a product in the store, as its listing in the Play Console would. */
        @JvmStatic
        fun addProduct(details: ProductDetails) {
            catalogue[details.productId] = details
        }

        /**
         * Test hook: the user buys the registered product productId. The purchase is owned from now
         * on and each connected client's PurchasesUpdatedListener hears it.
         */
        @JvmStatic
        fun completePurchase(context: Context, productId: String): Purchase {
            val product = requireNotNull(catalogue[productId]) { "no product $productId in the store" }
            val json = JSONObject()
                .put("orderId", "order-${owned.size + 1}")
                .put("packageName", context.packageName)
                .put("productId", productId)
                .put("purchaseTime", System.currentTimeMillis())
                .put("purchaseState", 0)
                .put("purchaseToken", UUID.randomUUID().toString())
                .put("quantity", 1)
                .put("autoRenewing", product.productType == ProductType.SUBS)
                .put("acknowledged", false)
            owned.add(json)
            val purchase = Purchase(json.toString(), "")
            onMainLooper {
                connected.forEach { it.purchasesUpdatedListener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase)) }
            }
            return purchase
        }

        /** Test hook: an empty store again, with no products, purchases or connected clients. */
        @JvmStatic
        fun reset() {
            catalogue.clear()
            owned.clear()
            connected.clear()
        }
    }
}

/** A purchase as Play reports it: its JSON, and the values the app reads from it. */
class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }

    val purchaseToken: String
        get() = json.getString("purchaseToken")

    val purchaseState: Int
        get() = if (json.optInt("purchaseState") == 0) PurchaseState.PURCHASED else PurchaseState.PENDING

    val isAcknowledged: Boolean
        get() = json.optBoolean("acknowledged")

    val skus: ArrayList<String>
        get() = arrayListOf(json.getString("productId"))

    val products: List<String>
        get() = skus
}

class PendingPurchasesParams private constructor() {
    class Builder internal constructor() {
        /**
         * Records nothing, unlike the real builder, which turns on pending purchases for one-time
         * products.
         */
        fun enableOneTimeProducts() = this

        fun build() = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

/** A product of the store; tests build them for addProduct. */
class ProductDetails(
    val productId: String,
    val productType: String,
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>?,
) {
    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(val formattedPrice: String, val billingPeriod: String)
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId = ""
            private var productType = ""

            fun setProductId(productId: String) = apply { this.productId = productId }

            fun setProductType(productType: String) = apply { this.productType = productType }

            /**
             * Builds even with an unset id or type, which then stay empty, whereas the real
             * builder throws IllegalArgumentException when either is missing.
             */
            fun build() = Product(productId, productType)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList = emptyList<Product>()

        fun setProductList(productList: List<Product>) = apply { this.productList = productList }

        /**
         * No checks here: an empty list or products of mixed types are accepted, while the real
         * builder rejects both.
         */
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType = ""

        fun setProductType(productType: String) = apply { this.productType = productType }

        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var purchaseToken = ""

        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }

        /**
         * An unset token stays empty here, so acknowledging it gives ITEM_NOT_OWNED; the real
         * builder throws when no token was set.
         */
        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails?, val offerToken: String?) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null

            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }

            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }

            /**
             * Accepts a missing ProductDetails, which the real builder refuses with an exception.
             */
            fun build() = ProductDetailsParams(productDetails, offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productDetailsParamsList = emptyList<ProductDetailsParams>()

        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { productDetailsParamsList = list }

        fun build() = BillingFlowParams(productDetailsParamsList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsList: MutableList<ProductDetails>)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

/** Play Billing's purchase-screen activity; the stand-in's purchase flow never starts it. */
class ProxyBillingActivity : Activity()
