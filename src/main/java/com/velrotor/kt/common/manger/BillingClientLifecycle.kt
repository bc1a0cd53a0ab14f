/*
 * Wraps a single Play Billing client for subscriptions and turns its callbacks into StateFlows
 * that the rest of the app observes. getInstance builds the client once and starts a connection.
 * Each public query or purchase method launches on the main-dispatcher scope, calls
 * ensureConnected when the connected flag is false, and then calls the client. Product details
 * land in skuDetailsFlow and owned subscriptions in historyPurchasesFlow. New purchases go through
 * onPurchasesUpdated to acknowledgePurchase, which reports outcomes on purchasesState and reads
 * the cached details again to log price and currency.
 */
package com.velrotor.kt.common.manger

import android.app.Activity

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.log.LogUtils

import java.util.concurrent.atomic.AtomicBoolean

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import kotlin.coroutines.resume

/**
 * google pay 状态管理
 */

class BillingClientLifecycle : PurchasesUpdatedListener, PurchasesResponseListener {

    private val tag = BillingClientLifecycle::class.java.simpleName

    companion object {

        /**
         * Created lazily and never cleared, so after disconnect getInstance still returns this
         * same object, now holding a null client.
         */
        private var INSTANCE: BillingClientLifecycle? = null

        /**
         * Double-checked creation: the second null check inside synchronized stops two threads
         * from both building an instance, and initBillingClient runs once, right after the first
         * assignment.
         */
        fun getInstance(): BillingClientLifecycle {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: BillingClientLifecycle().also {
                    INSTANCE = it
                    it.initBillingClient()
                }
            }
        }
    }

    /**
     * Null after disconnect; every use goes through ?., so calls made then do nothing.
     */
    private var billingClient: BillingClient? = null
    /**
     * All flag emissions and the public operations run on this main-dispatcher scope, which
     * nothing here cancels.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Latest answered product details; acknowledgePurchase also reads this cache to price a
     * purchase, so an empty cache gives price 0.0.
     */
    private val _skuDetailsState = MutableStateFlow<List<ProductDetails>>(emptyList())
    val skuDetailsFlow: StateFlow<List<ProductDetails>> = _skuDetailsState

    private val _historyPurchases = MutableStateFlow<List<Purchase>>(emptyList())
    val historyPurchasesFlow: StateFlow<List<Purchase>> = _historyPurchases

    private val _purchasesList = MutableStateFlow<List<Purchase>>(emptyList())
    val purchasesFlow: StateFlow<List<Purchase>> = _purchasesList

    /**
     * Purchase outcome signal: 1 after a failed or cancelled purchase update, 2 after a successful
     * acknowledgement, and each of these is followed by 0 again.
     */
    private val _purchasesState = MutableStateFlow(0)
    val purchasesState: StateFlow<Int> = _purchasesState

    /**
     * Follows the connection callbacks; the public methods read it to skip ensureConnected when it
     * is already true.
     */
    private val _connectState = MutableStateFlow(false)
    val isConnected: StateFlow<Boolean> = _connectState

    private fun initBillingClient() {
        // Pending one-time purchases are enabled, the library is asked to reconnect the service on
        // its own, and this object receives purchase updates.
        billingClient = BillingClient.newBuilder(appCxt)
            .setListener(this)
            .enableAutoServiceReconnection()
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    .enableOneTimeProducts()
                    .build()
            )
            .build()
        connectBillingClient()
    }

    private fun connectBillingClient() {
        // Initial connection attempt: only an OK setup raises the flag, so a failed setup leaves
        // it false until a later ensureConnected succeeds.
        billingClient?.startConnection(object : BillingClientStateListener {

            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    scope.launch { _connectState.emit(true) }
                }
            }

            override fun onBillingServiceDisconnected() {
                scope.launch { _connectState.emit(false) }
            }
        })
    }

    /**
     * 确保连接已建立
     * 返回 true 表示已连接或连接成功，false 表示连接失败
     */
    private suspend fun ensureConnected(): Boolean {
        if (_connectState.value) return true
        // The listener can get setup-finished and later service-disconnected, so the AtomicBoolean
        // lets only the first of them resume the continuation; resuming it a second time would
        // throw.
        return suspendCancellableCoroutine { cont ->
            val resumed = AtomicBoolean(false)
            billingClient?.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    val ok = billingResult.responseCode == BillingClient.BillingResponseCode.OK
                    if (ok) {
                        scope.launch { _connectState.emit(true) }
                    }
                    if (resumed.compareAndSet(false, true)) {
                        cont.resume(ok)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // A disconnect before setup finishes resolves to false; one after an OK setup
                    // only clears the flag, because the continuation has already been resumed.
                    scope.launch { _connectState.emit(false) }
                    if (resumed.compareAndSet(false, true)) {
                        cont.resume(false)
                    }
                }
            }) ?: run {
                // billingClient 为 null 说明未初始化，视为失败
                if (resumed.compareAndSet(false, true)) {
                    cont.resume(false)
                }
            }
        }
    }

    /**
     * After this the client is null: ensureConnected returns false and the later queries and
     * purchase flows stop quietly, since nothing in this class builds a new client.
     */
    fun disconnect() {
        scope.launch { _connectState.emit(false) }
        billingClient?.endConnection()
        billingClient = null
    }

    /** 处理购买结果 */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        LogUtils.i(tag, "onPurchasesUpdated: ${billingResult.responseCode}, ${billingResult.debugMessage}")
        // Only an OK result with a purchase list goes on to acknowledgement; any other code, such
        // as a user cancel, pulses state 1 then 0 and logs a failure event with the account id.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            purchases.forEach { acknowledgePurchase(it) }
        } else {
            scope.launch {
                _purchasesState.emit(1)
                _purchasesState.emit(0)
            }
            AnalyticsManager.getInstance().logSubscriptionFailedEvent(
                billingResult.responseCode,
                billingResult.debugMessage,
                UserManager.getInstance().accountId
            )
        }
    }

    /** 确认购买 */
    private fun acknowledgePurchase(purchase: Purchase) {
        // Pending purchases and already acknowledged ones are skipped with no state change, so a
        // repeat delivery of the same purchase emits nothing.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged) {
            val params = AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(purchase.purchaseToken)
                .build()

            // A non-OK acknowledgement emits nothing, so observers see neither success nor failure
            // for it.
            billingClient?.acknowledgePurchase(params) { result ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    scope.launch {
                        // The purchase is published with state 2 and then both flows are reset, so
                        // collectors must react to the emission itself; reading the value later
                        // finds an empty list and 0.
                        _purchasesList.emit(listOf(purchase))
                        _purchasesState.emit(2)

                        _purchasesList.emit(emptyList())
                        _purchasesState.emit(0)

                        // 获取 productId
                        val productId = purchase.products[0]
                        AnalyticsManager.getInstance().logSubscriptionEvent(
                            productId,
                            purchase.orderId,
                            UserManager.getInstance().accountId
                        )

                        // 查找产品详情，获取价格和货币
                        val productDetails =
                            _skuDetailsState.value.firstOrNull { it.productId == productId }
                        // Uses the first pricing phase of the first offer, given in micros:
                        // 4,990,000 micros becomes 4.99. If the product is not in the cached
                        // details, it falls back to 0.0 and USD.
                        val price = productDetails?.subscriptionOfferDetails
                            ?.firstOrNull()?.pricingPhases?.pricingPhaseList
                            ?.firstOrNull()?.let { it.priceAmountMicros / 1_000_000.0 } ?: 0.0
                        val currency =
                            productDetails?.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList
                                ?.firstOrNull()?.priceCurrencyCode ?: "USD"

                        LogUtils.i(
                            tag,
                            "handlePurchase: Adjust event reported: product=$productId, price=$price, currency=$currency"
                        )
                    }
                }
            }
        }
    }

    /**
     * Returns without any signal when no connection can be made or the product has no subscription
     * offer. Otherwise it opens the purchase screen for the first offer, tagged with the account
     * id, and the result arrives later in onPurchasesUpdated.
     */
    fun launchBillingFlow(activity: Activity, productDetails: ProductDetails) {
        scope.launch {
            // ✅ 快速路径：若连接状态已为 true，直接继续；否则尝试建立连接
            if (!_connectState.value) {
                val connected = ensureConnected()
                if (!connected) return@launch
            }
            val offerToken = productDetails.subscriptionOfferDetails
                ?.firstOrNull()?.offerToken ?: return@launch

            val productDetailsParams = listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .setOfferToken(offerToken)
                    .build()
            )

            val flowParams = BillingFlowParams.newBuilder()
                .setProductDetailsParamsList(productDetailsParams)
                .setObfuscatedAccountId(UserManager.getInstance().accountId)
                .build()
            billingClient?.launchBillingFlow(activity, flowParams)
        }
    }

    /** 查询商品详情 */
    fun queryProductDetails() {
        // Ids follow the order of the configured purchase list; duplicates are passed on
        // unchanged.
        val purchaseConfig = SysConfigManager.getInstance().getPurchaseConfig()
        val productIds = mutableListOf<String>()
        purchaseConfig.forEach {
            productIds.add(it.productId)
        }
        queryProductDetails(productIds)
    }

    fun queryProductDetails(productIds: List<String>) {
        LogUtils.i(tag, "queryProductDetails: productIds: $productIds")
        // An empty list is rejected before any connection work is done.
        if (productIds.isNullOrEmpty()) {
            LogUtils.e(tag, "productIds is null or empty")
            return
        }
        scope.launch {
            val products = mutableListOf<QueryProductDetailsParams.Product>()
            // Every id is requested as a subscription product.
            productIds.forEach { id ->
                products.add(
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(id)
                        .setProductType(BillingClient.ProductType.SUBS)
                        .build()
                )
            }
            if (products.isEmpty()) return@launch
            // ✅ 快速路径 + 失败兜底：
            // - 若连接状态已为 true：直接查询
            // - 若为 false：尝试建立连接
            if (!_connectState.value) {
                val connected = ensureConnected()
                if (!connected) return@launch
            }
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder()
                .setProductList(products)
                .build()
            // Only an OK answer replaces the cache, and it replaces it whole; a failed query keeps
            // the previous details.
            billingClient?.queryProductDetailsAsync(queryProductDetailsParams) { result, list ->
                if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                    scope.launch { _skuDetailsState.emit(list.productDetailsList) }
                }
            }
        }
    }

    /** The products' details answered by Play (SwitchDelegate's product-details answer hands them here). */
    fun onProductDetails(result: QueryProductDetailsResult) {
        // Writes the same cache as queryProductDetails but does not check the response code.
        scope.launch { _skuDetailsState.emit(result.productDetailsList) }
    }

    /**
     * Asks for the subscriptions the user owns; the answer arrives in onQueryPurchasesResponse
     * because this object is passed as the listener.
     */
    fun queryPurchases() {
        // queryPurchasesAsync(ProductType.SUBS)是 Google Play Billing 检查用户是否有订阅的标准方法
        scope.launch {
            // ✅ 快速路径 + 失败兜底：
            // - 若连接状态已为 true：直接查询
            // - 若为 false：尝试建立连接
            if (!_connectState.value) {
                val connected = ensureConnected()
                if (!connected) return@launch
            }
            billingClient?.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder()
                    .setProductType(BillingClient.ProductType.SUBS)
                    .build(), this@BillingClientLifecycle
            )
        }
    }

    /**
     * Non-OK answers are ignored, and an OK answer with no purchases leaves the earlier history in
     * place, so historyPurchasesFlow is never cleared here.
     */
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            scope.launch {
                if (!purchases.isNullOrEmpty()) {
                    _historyPurchases.emit(purchases)
                }
            }
        }
    }
}
