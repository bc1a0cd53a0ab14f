/*
 * Ends a purchase request's loading dialog. It moves the purchase state to 2 on a successful
 * response, and to 1 on a network error or an unsuccessful response.
 */
package unnamed

import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse

class ResponseCallback(@JvmField val viewModel: PurchaseViewModel) : BitmapTransformation2<MSApiResponse<*>?> {
    override fun onError(error: NetworkException) {
        viewModel.loadingChange.hideDialog.value = true
        viewModel.purchaseStateFlow.updateState(null, 1)
    }

    override fun onSuccess(data: MSApiResponse<*>?) {
        viewModel.loadingChange.hideDialog.value = true
        // A null response hides the dialog but leaves the purchase state unchanged.
        if (data != null) {
            if (data.isSuccess()) {
                viewModel.purchaseStateFlow.updateState(null, 2)
                return
            }
            viewModel.purchaseStateFlow.updateState(null, 1)
        }
    }
}
