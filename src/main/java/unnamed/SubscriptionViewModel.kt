/*
 * Base subscription ViewModel that turns Play Billing events from the BillingManager singleton
 * into UI state. Subclasses supply the product ids. initProductDetails asks the manager to fetch
 * their details, and purchase starts a billing flow. observeFlows must be called before anything
 * updates: it collects one-time purchases, subscription purchases and per-product purchase states.
 * Purchases not yet acknowledged are reported and acknowledged, and each purchase state becomes a
 * purchaseStateFlow code; PURCHASED also sets SUBS_VIP and posts a VIP refresh event.
 */
package unnamed

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.velrotor.kt.core.datamanger.bean.LocalSkuInfo
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

/**
 * 订阅相关的基础ViewModel
 * 包含公共的订阅逻辑和变量
 */
abstract class SubscriptionViewModel : BaseViewModel() {

    // 当前选中的商品
    var selectedSku: LocalSkuInfo? = null

    val tag = "BaseSubscriptionViewModel"

    /**
     * 获取订阅的产品ID列表
     * 子类需要实现此方法来提供特定于应用的产品ID
     */
    abstract fun getProductIds(): ArrayList<String>

    private val _productIdsFlow = MutableStateFlow<List<ProductDetails>>(emptyList())

    /**
     * 产品详情
     */
    val productIdsFlow: StateFlow<List<ProductDetails>> = _productIdsFlow

    /**
     * Google Play 结算客户端
     */
    val billingLifecycle: BillingManager = BillingManager.getInstance()

    // 购买状态 0=未购买，1=购买中，2=购买成功，3=购买失败
    private val _purchaseStateFlow = MutableStateFlow(0)

    /**
     * 购买状态
     */
    val purchaseStateFlow: StateFlow<Int> = _purchaseStateFlow

    /**
     * 初始化获取产品详情
     */
    fun initProductDetails() {
        LogUtil2.logInfo(tag, "initProductDetails")
        val productIds = getProductIds()
        val billing = billingLifecycle
        LogUtil2.logInfo("BillingClientLifecycle", "queryProductDetails", "productIds: $productIds")
        // An empty id list stops here, before any coroutine is launched.
        if (productIds.isEmpty()) {
            LogUtil2.logError("BillingClientLifecycle", "productIds is null or empty")
            return
        }
        // The fetch runs on BillingManager's coroutineScope rather than viewModelScope.
        billing.coroutineScope.launch {
            billing.fetchProductDetails(productIds)
        }
    }

    // 监听SharedFlow
    fun observeFlows() {
        // 监听单次消费事件
        viewModelScope.launch {
            // Each collector runs in viewModelScope and stops when the ViewModel is cleared.
            // Calling observeFlows twice starts duplicate collectors, so every event would be
            // processed twice.
            billingLifecycle.oneTimePurchaseFlow.collect { purchase ->
                processPurchase(purchase)
            }
        }

        // 监听订阅事件
        viewModelScope.launch {
            billingLifecycle.subscriptionPurchaseFlow.collect { purchase ->
                processSubscriptionPurchase(purchase)
            }
        }

        // 监听购买状态
        viewModelScope.launch {
            // Entries are applied in iteration order, so when several products are present the
            // last entry decides purchaseStateFlow. Unknown values reset it to 0.
            billingLifecycle.purchaseState.collect { states ->
                states.forEach { (productId, state) ->
                    when (state) {
                        BillingManager.PurchaseStateValue.PURCHASED -> {
                            _purchaseStateFlow.value = 2
                            // payTrack runs only when the manager still holds details for that
                            // product id.
                            BillingManager.getInstance().getProductDetails(productId)?.let { payTrack(it) }
                            AdsManager.setVipState(VipLevel.SUBS_VIP)
                            EventBus.getDefault().post(CbRefreshVipStatusEvent(true))
                        }

                        BillingManager.PurchaseStateValue.PENDING -> {
                            // 购买中
                            _purchaseStateFlow.value = 1
                        }

                        BillingManager.PurchaseStateValue.FAILED -> {
                            // 购买失败
                            _purchaseStateFlow.value = 3
                        }

                        else -> {
                            // 未知状态
                            _purchaseStateFlow.value = 0
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理单次购买
     */
    private fun processPurchase(purchase: Purchase) {
        LogUtil2.logInfo(tag, "processPurchase: $purchase")
        // Only purchases that are PURCHASED and not yet acknowledged are handled. Pending and
        // already acknowledged purchases are ignored, so a redelivered acknowledged purchase is
        // not reported again.
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // 确认购买
            if (!purchase.isAcknowledged) {
                val consumeDataTrack = purchase.toConsumeDataTrack()
                // isAutoRenew is false for one-time purchases; processSubscriptionPurchase sets it
                // to true for subscriptions.
                consumeDataTrack.isAutoRenew = false
                // 上报谷歌支付成功
                consumeDataTrack.report(null)
                viewModelScope.launch {
                    billingLifecycle.acknowledgePurchase(purchase)
                }
            }
        }
    }

    /**
     * 处理订阅购买
     */
    private fun processSubscriptionPurchase(purchase: Purchase) {
        LogUtil2.logInfo(tag, "processSubscriptionPurchase: $purchase")
        if (purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            // 确认购买
            if (!purchase.isAcknowledged) {
                val consumeDataTrack = purchase.toConsumeDataTrack()
                consumeDataTrack.isAutoRenew = true
                // 上报谷歌支付成功
                consumeDataTrack.report(null)
                viewModelScope.launch {
                    billingLifecycle.acknowledgePurchase(purchase)
                }
            }
        }
    }

    /**
     * 执行购买操作
     */
    fun purchase(activity: Activity, sku: LocalSkuInfo) {
        // The state is reset to 0 first, so observers do not keep seeing the previous purchase's
        // result while the new flow starts.
        _purchaseStateFlow.value = 0
        LogUtil2.logInfo(tag, "purchase: $sku")
        ActivityHolder2.attach(activity, null)
        // 启动内购流程
        viewModelScope.launch {
            billingLifecycle.launchBillingFlow(activity, sku.product)
        }
    }
}
