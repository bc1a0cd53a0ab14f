/*
 * Handles a completed subscription purchase by emitting it with a retry count of 2 into the
 * billing manager's states, then resetting both to empty and 0. It then logs an analytics event
 * and the price of the product's first pricing phase.
 */
package unnamed

import android.os.Bundle
import com.android.billingclient.api.Purchase
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.firebase.AnalyticsManager

class PurchaseHandler(private val billingManager: BillingManager, private val purchase: Purchase){

    suspend fun handle(){
        billingManager.subscriptionsState.emit(listOf(purchase))
        billingManager.retryCountState.emit(2)

        billingManager.subscriptionsState.emit(emptyList())
        billingManager.retryCountState.emit(0)

        AnalyticsManager.getInstance().logEvent(
            "subscription_success_event", Bundle().apply {
                // Only the first product id is used, so the purchase must list at least one
                // product.
                putString("sku", purchase.products[0])
                putString("orderId", purchase.orderId)
                putString("accountId", UserManager.instance.accountId)
            }
        )

        val skuId = purchase.products[0]
        val skuDetails = billingManager.purchasesState.value.find { it.productId == skuId }
        // Micros are divided by 1,000,000, so 4990000 becomes 4.99; a missing detail, offer or
        // phase gives 0.0, and the currency then falls back to USD.
        val price = skuDetails?.subscriptionOfferDetails?.getOrNull(0)?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceAmountMicros?.div(1000000.0) ?: 0.0
        val currency = skuDetails?.subscriptionOfferDetails?.getOrNull(0)?.pricingPhases?.pricingPhaseList?.getOrNull(0)?.priceCurrencyCode ?: "USD"

        LogUtil2.logInfo(
            "BillingClientLifecycle",
            "handlePurchase",
            "Adjust event reported: product=${skuId}, price=$price, currency=$currency"
        )
    }

}
