// Stand-in for Google Play Billing (com.android.billingclient:billing, not served): the store
// service, with only the members the app calls. It lists the products it is asked for and answers
// every purchase unpaid (user cancelled); only a test's own call, BillingClient.payNextPurchase(),
// makes the next purchase come back paid.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

class BillingResult(val responseCode: Int, val debugMessage: String)

fun interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected() {}
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: MutableList<Purchase>)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, result: QueryProductDetailsResult)
}

class QueryProductDetailsResult(val productDetailsList: List<ProductDetails>)

class PendingPurchasesParams private constructor() {
    class Builder {
        fun enableOneTimeProducts(): Builder = this
        fun build(): PendingPurchasesParams = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class ProductDetails(val productId: String, val productType: String, val title: String, val description: String,
                     val subscriptionOfferDetails: List<SubscriptionOfferDetails>?) {
    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)
    class PricingPhases(val pricingPhaseList: List<PricingPhase>)
    class PricingPhase(val formattedPrice: String, val priceAmountMicros: Long, val priceCurrencyCode: String,
                       val billingPeriod: String)
}

class Purchase(val products: List<String>, val orderId: String?, val purchaseToken: String, val purchaseState: Int) {
    var isAcknowledged: Boolean = false
        internal set

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder {
        private var token = ""
        fun setPurchaseToken(purchaseToken: String): Builder = apply { token = purchaseToken }
        fun build(): AcknowledgePurchaseParams = AcknowledgePurchaseParams(token)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder {
            private var id = ""
            private var type = ""
            fun setProductId(productId: String): Builder = apply { id = productId }
            fun setProductType(productType: String): Builder = apply { type = productType }
            fun build(): Product = Product(id, type)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder {
        private var list: List<Product> = emptyList()
        fun setProductList(productList: List<Product>): Builder = apply { list = productList }
        fun build(): QueryProductDetailsParams = QueryProductDetailsParams(list)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder {
        private var type = ""
        fun setProductType(productType: String): Builder = apply { type = productType }
        fun build(): QueryPurchasesParams = QueryPurchasesParams(type)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class BillingFlowParams private constructor(val productDetailsParamsList: List<ProductDetailsParams>,
                                            val obfuscatedAccountId: String?) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String) {
        class Builder {
            private var details: ProductDetails? = null
            private var token = ""
            fun setProductDetails(productDetails: ProductDetails): Builder = apply { details = productDetails }
            fun setOfferToken(offerToken: String): Builder = apply { token = offerToken }
            fun build(): ProductDetailsParams = ProductDetailsParams(details!!, token)
        }

        companion object {
            @JvmStatic
            fun newBuilder(): Builder = Builder()
        }
    }

    class Builder {
        private var list: List<ProductDetailsParams> = emptyList()
        private var accountId: String? = null
        fun setProductDetailsParamsList(productDetailsParamsList: List<ProductDetailsParams>): Builder =
            apply { list = productDetailsParamsList }
        fun setObfuscatedAccountId(obfuscatedAccountId: String): Builder = apply { accountId = obfuscatedAccountId }
        fun build(): BillingFlowParams = BillingFlowParams(list, accountId)
    }

    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener) {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val ITEM_NOT_OWNED = 8
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener): Builder = apply { this.listener = listener }
        fun enableAutoServiceReconnection(): Builder = this
        fun enablePendingPurchases(params: PendingPurchasesParams): Builder = this
        fun build(): BillingClient = BillingClient(listener!!)
    }

    private val main = Handler(Looper.getMainLooper())

    fun startConnection(listener: BillingClientStateListener) {
        // Always reports setup OK; the library connects to the Play Store service and can report
        // an error instead.
        main.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK, "")) }
    }

    /**
     * Does nothing; in the library it closes the connection.
     */
    fun endConnection() {}

    /** Lists every product asked for, each with one offer and one pricing phase. */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        // Any id gets details, titled and described by the id, priced $49.99 yearly if it contains
        // "year", else $4.99 monthly; the library returns only products set up in the Play
        // Console.
        val list = params.productList.map { p ->
            val yearly = p.productId.contains("year")
            val phase = if (yearly) ProductDetails.PricingPhase("$49.99", 49_990_000L, "USD", "P1Y")
            else ProductDetails.PricingPhase("$4.99", 4_990_000L, "USD", "P1M")
            ProductDetails(p.productId, p.productType, p.productId, p.productId,
                listOf(ProductDetails.SubscriptionOfferDetails("offer-" + p.productId, ProductDetails.PricingPhases(listOf(phase)))))
        }
        main.post { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK, ""), QueryProductDetailsResult(list)) }
    }

    /** The purchase sheet: answered unpaid (user cancelled) unless a test called [payNextPurchase]. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // No purchase sheet is shown, unlike the library; the static token goes to the next launch
        // on any client, and only the first product in the params is used.
        val token = paidToken
        paidToken = null
        main.post {
            if (token == null) {
                listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "User canceled"), null)
            } else {
                val productId = params.productDetailsParamsList[0].productDetails.productId
                listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK, ""),
                    listOf(Purchase(listOf(productId), "GPA.test-" + token, token, Purchase.PurchaseState.PURCHASED)))
            }
        }
        return BillingResult(BillingResponseCode.OK, "")
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        // Answers OK but leaves isAcknowledged false; the library records the acknowledgement with
        // the store.
        main.post { listener.onAcknowledgePurchaseResponse(BillingResult(BillingResponseCode.OK, "")) }
    }

    /** No purchase is ever owned here. */
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        // Empty even after a paid purchase; the library returns the purchases the user owns.
        main.post { listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK, ""), mutableListOf()) }
    }

    companion object {
        private var paidToken: String? = null
        private var count = 0

        @JvmStatic
        fun newBuilder(context: Context): Builder = Builder(context)

        /** For tests only: the next purchase comes back paid; returns its purchase token. */
        @JvmStatic
        fun payNextPurchase(): String = ("test-purchase-" + (++count)).also { paidToken = it }
    }
}
