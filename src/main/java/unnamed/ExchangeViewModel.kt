/*
 * Keeps the product and exchange lists as StateFlows and uploads a finished Google Play purchase
 * to the backend. uploadPurchase shows the loading dialog, serializes the purchase into a JSON
 * body, submits it through BillingApi, and leaves the response to a PurchaseCallback bound to the
 * same view model.
 */
package unnamed

import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.velrotor.kt.common.beans.SubscriptResultInfo
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.core.firebase.FirebaseRemoteConfigManager
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCall
import kotlinx.coroutines.flow.MutableStateFlow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class ExchangeViewModel : BaseViewModel() {
    val productListFlow =
        MutableStateFlow(emptyList<ProductDetails>())

    /**
     * The initial value is read once at construction, and it is empty when the config or its
     * exchangeList is null.
     */
    val exchangeListFlow = MutableStateFlow(
        SysConfigManager.getInstance().getCurrentSysConfig()?.exchangeList ?: emptyList()
    )

    val repository = BillingManager.getInstance()
    /**
     * Created on the first getLoadingChangeModel call and reused after that.
     */
    val loadingChangeLazy = lazy { UiLoadingChange() }
    fun getLoadingChangeModel(): UiLoadingChange = loadingChangeLazy.value


    companion object {
        @JvmStatic
        fun uploadPurchase(viewModel: ExchangeViewModel, localPurchase: Purchase) {
            // 显示进度窗
            viewModel.loadingChange.showDialog.value = ""

            val jsonObject = JSONObject()
            jsonObject.put("orderId", localPurchase.orderId)
            // Only the first product is sent, and an empty products list throws here.
            jsonObject.put("productId", localPurchase.products[0])
            jsonObject.put("purchaseToken", localPurchase.purchaseToken)
            jsonObject.put("userPseudoId", FirebaseRemoteConfigManager.getInstance().getFirebaseUserId())
            jsonObject.put("purchaseType", 0)
            jsonObject.put("price", "")
            jsonObject.put("currency", "")
            jsonObject.put("environment", "Product")
            // Sent as application/json, so the server gets the fields above as one object.
            val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

            val call: FMCall<MSApiResponse<SubscriptResultInfo>> =
                ApiClient.getInstance().create(BillingApi::class.java).submitPurchase(requestBody)
            val callback = PurchaseCallback(viewModel)
            call.request(callback)
        }
    }
}
