/*
 * Wraps a Play Billing client for purchase callbacks and connection setup, and publishes results
 * through state flows updated from a main-thread coroutine scope. Purchase updates acknowledge
 * each purchased, unacknowledged item through billingClient. Failed updates launch a loading
 * toggle and log a subscription_failed_event with the code, reason and account id. Purchase
 * queries push the returned list into subscriptionsState. The companion's ensureConnected suspends
 * until the client reports setup, and it checks connectedState so that a client already marked
 * connected is not started again; billingClient must be assigned before it can connect.
 */
package unnamed

import android.os.Bundle
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.firebase.AnalyticsManager
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class BillingManager() : PurchasesUpdatedListener, PurchasesResponseListener {
    /**
     * Coroutines launched here run on the main dispatcher, so flow emissions that start from
     * billing callbacks happen on the main thread.
     */
    public val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    internal val purchasesState = MutableStateFlow(emptyList<ProductDetails>())
    public val purchases: MutableStateFlow<List<ProductDetails>>
        get() = this.purchasesState

    private val productDetailsState = MutableStateFlow(emptyList<ProductDetails>())
    public val productDetails: MutableStateFlow<List<ProductDetails>>
        get() = this.productDetailsState

    internal val subscriptionsState =
        MutableStateFlow(emptyList<Purchase>())

    public val subscriptions: MutableStateFlow<List<Purchase>>
        get() = this.subscriptionsState


    internal val retryCountState = MutableStateFlow(0)

    public val retryCount: MutableStateFlow<Int>
        get() = this.retryCountState


    internal val connectedState = MutableStateFlow(false)

    public val connected: MutableStateFlow<Boolean>
        get() = this.connectedState


    /**
     * Stays null until it is set from outside; while it is null, acknowledgements are skipped and
     * ensureConnected returns false.
     */
    public var billingClient: BillingClient? = null

    public override fun onPurchasesUpdated(billingResult: BillingResult,
        list: List<Purchase>?) {
        LogUtil2.logInfo(
            "BillingClientLifecycle",
            "onPurchasesUpdated: " + billingResult.responseCode + ", " + billingResult.debugMessage
        )
        // Response code 0 is BillingResponseCode.OK. A code 0 with a null list also falls into the
        // failure branch below and is logged as a failed subscription.
        if (billingResult.responseCode == 0 && list != null) {
            val iterator: Iterator<*> = list.iterator()
            while (iterator.hasNext()) {
                val item: Any? = iterator.next()
                val purchase: Purchase = item as Purchase
                // Purchase state 1 is PURCHASED; pending or unspecified purchases are left alone,
                // and already acknowledged ones get no second acknowledgement.
                if (purchase.purchaseState == 1) {
                    if (!purchase.isAcknowledged) {
                        val params: AcknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken).build()

                        // The listener built from this manager and the purchase receives the
                        // acknowledgement result.
                        if (billingClient != null) {
                            (billingClient!!).acknowledgePurchase(params, ShakeListener(3, this, purchase))
                        }
                    }
                }
            }
        } else {
            scope.launch { LoadingToggleLambda(this@BillingManager)(this) }
            val analytics: AnalyticsManager = AnalyticsManager.getInstance()
            val responseCode: Int = billingResult.responseCode
            val debugMessage: String = billingResult.debugMessage
            val accountId: String = UserManager.instance.accountId
            val bundle: Bundle = Bundle()
            bundle.putInt("code", responseCode)
            bundle.putString("reason", debugMessage)
            bundle.putString("accountId", accountId)
            analytics.logEvent("subscription_failed_event", bundle)
        }
    }

    public override fun onQueryPurchasesResponse(billingResult: BillingResult,
        purchases: MutableList<Purchase>) {
        // Only a successful query replaces the subscription list; on failure the previous list
        // stays.
        if (billingResult.responseCode == 0) {
            scope.launch { subscriptionsState.emit(purchases) }
        }
    }


    companion object {
        @JvmField
        var instance: BillingManager? = null

        /** The one billing manager, made on first use. */
        @JvmStatic
        fun getInstance(): BillingManager = instance ?: BillingManager().also { instance = it }


        public suspend fun ensureConnected(manager: BillingManager): Boolean {
            val cancellableContinuation = suspendCancellableCoroutine<Boolean> { continuation ->
                if (manager.connectedState.value == true) {
                    continuation.resumeWith(Result.success(true))
                } else {
                    // Guards against a second resume, because both callbacks can fire for one
                    // connection attempt (setup finishing, then a later disconnect), and resuming
                    // a continuation twice throws.
                    val resumed: AtomicBoolean = AtomicBoolean(false)
                    if (manager.billingClient != null) {
                        (manager.billingClient!!).startConnection(object : BillingClientStateListener {
                            override fun onBillingSetupFinished(billingResult: BillingResult) {
                                val ok = billingResult.responseCode == 0
                                // A failed setup leaves connectedState as it was and resumes with
                                // false.
                                if (ok) manager.connectedState.value = true
                                resumeOnce(resumed, continuation, ok)
                            }

                            override fun onBillingServiceDisconnected() {
                                // If the disconnect comes after a successful setup, its resume is
                                // ignored and only the launched reset runs.
                                manager.scope.launch { ResetFlagLambda(manager)(this) }
                                resumeOnce(resumed, continuation, false)
                            }
                        })
                    } else {
                        BillingManager.resumeOnce(resumed, continuation, false)
                    }
                }
            }
            return cancellableContinuation
        }

        // Resumes the continuation only on the first call.
        @JvmStatic
        fun resumeOnce(resumed: AtomicBoolean,
            continuation: CancellableContinuation<Boolean>,
            value: Boolean) {
            if (resumed.compareAndSet(false, true)) {
                continuation.resumeWith(Result.success(value))
            }
        }
    }
}
