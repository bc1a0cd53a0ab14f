package unnamed

import android.os.Bundle
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Receives purchase updates and query results from the billing client and republishes them through
 * state holders.
 */
class BillingManager() : PurchasesUpdatedListener, PurchasesResponseListener {
    public val scope: ManagedScope = ScopeFactory.create(MainDispatcher.dispatcher)
    private val purchasesState: BooleanState = StateFlowFactory.create(emptyList<Any>())
    public val purchases: BooleanState
        get() = this.purchasesState

    private val productDetailsState: BooleanState = StateFlowFactory.create(emptyList<Any>())
    public val productDetails: BooleanState
        get() = this.productDetailsState

    private val subscriptionsState: BooleanState =
        StateFlowFactory.create(emptyList<Any>())

    public val subscriptions: BooleanState
        get() = this.subscriptionsState


    private val retryCountState: BooleanState = StateFlowFactory.create(0)

    public val retryCount: BooleanState
        get() = this.retryCountState


    private val connectedState: BooleanState = StateFlowFactory.create(false)

    public val connected: BooleanState
        get() = this.connectedState


    public var billingClient: BillingClient? = null

    public override fun onPurchasesUpdated(billingResult: BillingResult,
        list: List<Purchase>?) {
        LogUtil2.logInfo(
            "BillingClientLifecycle",
            "onPurchasesUpdated: " + billingResult.getResponseCode() + ", " + billingResult.getDebugMessage()
        )
        // Code 0 is BillingResponseCode.OK. A success code with a null list takes the failure
        // branch and is logged as a failed subscription.
        if (billingResult.getResponseCode() == 0 && list != null) {
            val iterator: Iterator<*> = list.iterator()
            while (iterator.hasNext()) {
                val item: Any? = iterator.next()
                val purchase: Purchase = item as Purchase
                // State 1 is PURCHASED. Pending purchases are not acknowledged, and Google Play
                // refunds purchases that are never acknowledged.
                if (purchase.getPurchaseState() == 1) {
                    if (!purchase.isAcknowledged()) {
                        val params: AcknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken()).build()

                        // With no client the acknowledgement is skipped without any log.
                        if (billingClient != null) {
                            (billingClient!!).acknowledgePurchase(params, ShakeListener(3, this, purchase))
                        }
                    }
                }
            }
        } else {
            // Any other code, user cancellation included, launches LoadingToggleLambda and reports
            // subscription_failed_event with the code, the debug message and the account id.
            CoroutineLauncher.launch(
                scope,
                null,
                null,
                LoadingToggleLambda(this, null),
                3
            )
            val analytics: TaggedWrapper = TaggedWrapper.analyticsHolder.get()
            val responseCode: Int = billingResult.getResponseCode()
            val debugMessage: String = billingResult.getDebugMessage()
            val accountId: String = UserSessionManager.lock.logout().accountIdOrEmpty()
            val bundle: Bundle = Bundle()
            bundle.putInt("code", responseCode)
            bundle.putString("reason", debugMessage)
            bundle.putString("accountId", accountId)
            analytics.logEvent2("subscription_failed_event", bundle)
        }
    }

    public override fun onQueryPurchasesResponse(billingResult: BillingResult,
        purchases: List<Purchase?>) {
        // Responses that are not OK are ignored, so the state holders keep their previous values.
        if (billingResult.getResponseCode() == 0) {
            CoroutineLauncher.launch(
                scope, null, null,
                SubscriptionPurchaseLambda(purchases, this, null),
                3
            )
        }
    }


    companion object {
        @JvmField
        val predictionModel: PredictionModel = PredictionModel()

        @JvmField
        var instance: BillingManager? = null


        /**
         * Returns true at once when already connected and false when no client exists; otherwise
         * the connection listener decides.
         */
        public suspend fun ensureConnected(manager: BillingManager): Boolean {
            val cancellableContinuation = suspendCancellableCoroutine<Boolean> { continuation ->
                if (manager.connectedState.value == true) {
                    continuation.resumeWith(Result.success(true))
                } else {
                    // Shared with the listener so only the first outcome resumes the continuation,
                    // because resuming twice throws.
                    val resumed: AtomicBoolean = AtomicBoolean(false)
                    if (manager.billingClient != null) {
                        (manager.billingClient!!).startConnection(
                            AesGcmBuilder(
                                manager,
                                7,
                                resumed,
                                continuation
                            )
                        )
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
            // compareAndSet makes exactly one caller win, even across threads.
            if (resumed.compareAndSet(false, true)) {
                continuation.resumeWith(Result.success(value))
            }
        }
    }
}
