/*
 * Handles values emitted to a collector tied to a billing manager, with kind choosing the action.
 * Kinds 0 and 1 pass the first purchase of a list to BillingManager.handlePurchase, and kind 0
 * does so only when that purchase is not yet acknowledged. Any other kind turns a list of product
 * details into LocalSkuInfo records and pushes them into the manager's sku list state, with null
 * as the first argument.
 */
package unnamed

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.velrotor.kt.core.datamanger.bean.LocalSkuInfo

class BillingFlowCollector(
    @JvmField val manager: BillingManager,
    @JvmField val kind: Int,
) : ItemCollector {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                val purchases = value as List<*>
                // An empty list is checked before first() is read, so it is ignored instead of
                // throwing NoSuchElementException.
                if (purchases.isNotEmpty() && !(purchases.first() as Purchase).isAcknowledged) {
                    val purchase = purchases.first() as Purchase
                    BillingManager.handlePurchase(manager, purchase)
                }
            }

            1 -> {
                val purchases = value as List<*>
                if (purchases.isNotEmpty()) {
                    val purchase = purchases.first() as Purchase
                    BillingManager.handlePurchase(manager, purchase)
                }
            }

            else -> {
                val productDetailsList = value as List<*>
                val skuState = manager.skuListState
                val skuInfos = productDetailsList.map { item ->
                    val details = item as ProductDetails
                    // Only the first pricing phase of the first subscription offer is used.
                    val phase = details.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()
                    // A product with no subscription offer or phase still gets a record, with
                    // empty strings and 0 micros for its price fields.
                    LocalSkuInfo(
                        details.productId,
                        details.productType,
                        details.description,
                        phase?.formattedPrice ?: "",
                        phase?.priceAmountMicros ?: 0L,
                        phase?.priceCurrencyCode ?: "",
                        phase?.billingPeriod ?: "",
                    )
                }
                skuState.updateState(null, skuInfos)
            }
        }
    }
}
