/*
 * Base view model for a subscription screen that links the shared billing client to the UI and to
 * server-side verification. initProductDetails asks the billing client for the subclass's product
 * ids, and observeSubAndProductList collects product details into skuList and
 * billingCanSubscriptionState while watching purchases and failures. purchase remembers the chosen
 * sku and launches the store flow. When a purchase then arrives, its order data plus the
 * remembered price and currency are posted to the verify API. subscriptState carries the outcome:
 * 0 ready, 1 failed, 2 succeeded.
 */
package com.velrotor.kt.common.manger

import android.app.Activity

import androidx.lifecycle.viewModelScope

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.velrotor.kt.common.apis.UserApis
import com.velrotor.kt.common.beans.SubscriptResultInfo
import com.velrotor.kt.core.datamanger.bean.LocalSkuInfo
import com.velrotor.kt.core.firebase.FirebaseRemoteConfigManager
import com.velrotor.kt.core.mvvm.dialog.LoadingDialog
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.utils.log.LogUtils

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject
import unnamed.AdAppHelper
import unnamed.MembershipType

/**
 * 订阅页面通用ViewModel
 * 封装订阅逻辑，子类需要指定支持的订阅商品
 */
abstract class BaseSubscriptionViewModel : BaseViewModel() {

    private val TAG = "BaseSubscriptionViewModel"

    // ========== 子类必须实现的方法 ==========

    /**
     * 支持的订阅商品ID列表
     * 子类需要指定该页面支持的订阅商品
     */
    abstract fun getSubProductIds(): List<String>

    // ========== 通用的数据状态 ==========

    private var mSkuInfo: LocalSkuInfo? = null

    // SKU列表
    private val _skuList = MutableStateFlow<List<LocalSkuInfo>>(emptyList())
    val skuList: StateFlow<List<LocalSkuInfo>> = _skuList

    /**
     * The collectors below run in viewModelScope, so they are cancelled when this view model is
     * cleared.
     */
    private val billingClient = BillingClientLifecycle.getInstance()

    /** The store's products for this screen; null until the store has answered. */
    val billingCanSubscriptionState = MutableStateFlow<List<LocalSkuInfo>?>(null)

    // 订阅状态
    private val _subscriptState = MutableStateFlow<Int>(0) // 0:准备 1:失败 2:成功
    val subscriptState: StateFlow<Int> = _subscriptState

    // ========== 初始化方法 ==========

    /**
     * 初始化商品详情
     * 调用此方法会根据getSubProductIds()返回的ID列表查询商品
     */
    fun initProductDetails() {
        LogUtils.i(TAG, "initProductDetails")
        // This method does not read the results itself; observeSubAndProductList collects
        // skuDetailsFlow, and purchase searches its current value.
        billingClient.queryProductDetails(getSubProductIds())
    }

    /**
     * 开始监听购买流、购买状态和商品详情
     */
    fun observeSubAndProductList() {
        // 监听购买流
        viewModelScope.launch {
            // An empty emission is ignored, and from a non-empty one only the first purchase is
            // sent for verification.
            billingClient.purchasesFlow.collect { purchases: List<Purchase> ->
                if (purchases.isNotEmpty()) {
                    // A purchase came through: the ad layer treats the user as a subscriber.
                    AdAppHelper.vipState.set(MembershipType.SUBSCRIBE_VIP)
                    requestSubscriptionVer(purchases.first())
                }
            }
        }
        // 监听购买状态
        viewModelScope.launch {
            // Only state 1 is acted on here, so success is set solely after the server verifies
            // the purchase.
            billingClient.purchasesState.collect { state ->
                if (state == 1) {
                    LogUtils.i(TAG, "observeSubAndProductList: 购买失败")
                    _subscriptState.value = 1 // 失败
                }
            }
        }

        // 监听商品详情
        viewModelScope.launch {
            billingClient.skuDetailsFlow.collect { details ->
                val list = details.map { it.toLocalSkuInfo() }
                _skuList.emit(list)
                // Both outputs get the same converted list, and billingCanSubscriptionState leaves
                // null even when the list is empty, which marks that the store has answered.
                billingCanSubscriptionState.value = list
            }
        }
    }

    // ========== 扩展函数 ==========

    /**
     * 将 ProductDetails 转换为 LocalSkuInfo
     */
    private fun ProductDetails.toLocalSkuInfo(): LocalSkuInfo {
        // Prices come from the first pricing phase of the first offer; a product with no
        // subscription offers gets empty strings and 0 micros.
        val offerDetails = subscriptionOfferDetails?.firstOrNull()
        val pricingPhase = offerDetails?.pricingPhases?.pricingPhaseList?.firstOrNull()
        return LocalSkuInfo(
            productId = this.productId,
            productType = this.productType,
            title = this.description,
            formattedPrice = pricingPhase?.formattedPrice ?: "",
            priceAmountMicros = pricingPhase?.priceAmountMicros ?: 0L,
            priceCurrencyCode = pricingPhase?.priceCurrencyCode ?: "",
            billingPeriod = pricingPhase?.billingPeriod ?: "",
        )
    }

    // ========== 公共方法 ==========

    /**
     * 发起购买
     * @param activity Activity实例
     * @param sku 商品信息
     */
    fun purchase(activity: Activity, sku: LocalSkuInfo) {
        // Resets a previous failure or success so the screen sees this attempt from the ready
        // state.
        _subscriptState.value = 0
        LogUtils.i(TAG, "purchase: $sku")
        LoadingDialog.show(activity)
        viewModelScope.launch {
            try {
                // Stored before launching so requestSubscriptionVer can attach this sku's price
                // and currency to the purchase that arrives later.
                mSkuInfo = sku
                // Matches by product id against the latest skuDetailsFlow value; when no match is
                // found, no billing flow is launched.
                val productDetails = billingClient.skuDetailsFlow.value.find { it.productId == sku.productId }
                if (productDetails != null) {
                    billingClient.launchBillingFlow(activity, productDetails)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    // ========== 私有方法 ==========

    /**
     * 请求订阅验证
     * @param purchase 购买信息
     */
    private fun requestSubscriptionVer(purchase: Purchase) {
        loadingChange.showDialog.value = ""

        // Snapshot of the sku chosen in purchase; if none was chosen, price and currency are sent
        // as empty strings.
        val skuInfo = mSkuInfo
        val requestBody = JSONObject().apply {
            put("orderId", purchase.orderId)
            put("productId", purchase.products[0])
            put("purchaseToken", purchase.purchaseToken)
            put("userPseudoId", FirebaseRemoteConfigManager.getInstance().getFirebaseUserId())
            put("purchaseType", 0)
            // Sent in micros, for example 4990000 for 4.99.
            put("price", skuInfo?.priceAmountMicros ?: "")
            put("currency", skuInfo?.priceCurrencyCode ?: "")
            put("environment", "Product")
        }.toString().toRequestBody("application/json".toMediaTypeOrNull())

        // 调用订阅验证 API
        MSNetworkApi.INSTANCE.getApi(UserApis::class.java).subscribeVerify(requestBody)
            .request(object : FMCallBack<MSApiResponse<SubscriptResultInfo>>() {
                // Both callbacks hide the loading dialog that was shown at the start of this
                // method.
                override fun onError(error: NetworkException) {
                    loadingChange.hideDialog.value = true
                    _subscriptState.value = 1 // 失败
                }

                override fun onSuccess(result: MSApiResponse<SubscriptResultInfo>?) {
                    loadingChange.hideDialog.value = true
                    // A null result changes no state, so subscriptState keeps its previous value.
                    result?.let {
                        if (it.isSuccess) {
                            _subscriptState.value = 2 // 成功
                        } else {
                            _subscriptState.value = 1 // 失败
                        }
                    }
                }
            })
    }
}
