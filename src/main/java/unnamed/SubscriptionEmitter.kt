/*
 * Collects three kinds of billing flow values into SubscriptionViewModel, and emitType chooses how
 * each value is cast and handled. Type 0 takes a purchase list, shows the loading dialog and sends
 * the first purchase as JSON to AccountApi.verifyPurchase, whose reply goes to
 * SubscriptionResultCallback. Type 1 takes a purchase state number and posts 1 to
 * purchaseStateFlow when that number is 1. Any other type maps product details to LocalSkuInfo
 * entries and publishes them to productIdsFlow.
 */
package unnamed

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.velrotor.kt.core.datamanger.bean.LocalSkuInfo
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class SubscriptionEmitter<T>(
    val viewModel: SubscriptionViewModel,
    val emitType: Int,
) : FlowCollector<T> {
    /**
     * The casts are not checked against T, so the caller must pair each emitType with the element
     * type of the flow it collects.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: T) {
        when (emitType) {
            // 购买列表
            0 -> {
                val purchaseList = value as List<Purchase>
                // Only the first purchase is verified; an empty list does nothing and shows no
                // dialog.
                if (purchaseList.isNotEmpty()) {
                    val firstPurchase = purchaseList.first()
                    // 显示加载弹窗，执行校验逻辑
                    viewModel.loadingChange.showDialog.value = ""
                    val jsonObject =
                        JSONObject().apply {
                            put("orderId", firstPurchase.orderId)
                            // This assumes the purchase lists at least one product id.
                            put("productId", firstPurchase.products[0])
                            put("purchaseToken", firstPurchase.purchaseToken)
                            put("userPseudoId", FirebaseManager.getUserPseudoId())
                            put("purchaseType", 0)
                            // With no selected SKU the price is an empty string; otherwise it is
                            // the amount in micros, so a price of 4.99 is sent as 4990000.
                            put(
                                "price",
                                viewModel.selectedSku?.priceAmountMicros
                                    ?: "",
                            )
                            put("currency", viewModel.selectedSku?.priceCurrencyCode ?: "")
                            put("environment", "Product")
                        }.toString()
                            .toRequestBody("application/json".toMediaType())

                    ServiceLocator.instance().getService(AccountApi::class.java).verifyPurchase(jsonObject).request(
                        SubscriptionResultCallback(viewModel),
                    )
                }
            }
            // 购买状态
            1 -> {
                // Any state other than 1 is ignored here.
                if ((value as Number).toInt() == 1) {
                    LogUtil2.logError(viewModel.TAG, "observeSubAndProductList: 购买失败")
                    viewModel.purchaseStateFlow.post(1)
                }
            }
            // 商品详情列表
            else -> {
                val skuList: List<LocalSkuInfo> =
                    (value as List<ProductDetails>).map { product ->
                        // 取第一个优惠
                        val offerDetails = product.subscriptionOfferDetails?.firstOrNull()
                        // Only the first offer's first pricing phase is used; a product without
                        // offers gets an empty price, 0 micros, and an empty currency and period.
                        val pricingPhase = offerDetails?.pricingPhases?.pricingPhaseList?.firstOrNull()

                        LocalSkuInfo(
                            skuId = product.productId,
                            skuType = product.productType,
                            skuDesc = product.description,
                            skuPrice = pricingPhase?.formattedPrice ?: "",
                            priceAmountMicros = pricingPhase?.priceAmountMicros ?: 0L,
                            priceCurrencyCode = pricingPhase?.priceCurrencyCode ?: "",
                            billingPeriod = pricingPhase?.billingPeriod ?: "",
                        )
                    }
                // Replaces the whole list with the mapped SKUs, kept in the order the products
                // arrived.
                viewModel.productIdsFlow.value = skuList
            }
        }
    }
}
