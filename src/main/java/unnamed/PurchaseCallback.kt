/*
 * The purchase upload has two outcomes, and both set hideDialog to true to dismiss the loading
 * dialog. The response body and the error are not examined.
 */
package unnamed

import com.velrotor.kt.common.beans.SubscriptResultInfo
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack

/** The backend's answer to a purchase that [ExchangeViewModel.uploadPurchase] sent: ends its loading. */
class PurchaseCallback(val viewModel: ExchangeViewModel) : FMCallBack<MSApiResponse<SubscriptResultInfo>>() {

    override fun onSuccess(body: MSApiResponse<SubscriptResultInfo>?) {
        viewModel.loadingChange.hideDialog.value = true
    }

    override fun onError(error: NetworkException) {
        viewModel.loadingChange.hideDialog.value = true
    }
}
