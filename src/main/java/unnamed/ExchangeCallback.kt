package unnamed

import androidx.lifecycle.viewModelScope
import com.velrotor.kt.common.beans.SubscriptResultInfo
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.VoCoinExchange
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.utils.taost.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The answer to a coin exchange of the subscription screen: the spent coins become a record
 * titled [title], the one-day pass stores its time for the weekly limit, and the user is reloaded.
 */
class ExchangeCallback(
    val viewModel: ExchangeViewModel,
    val title: String,
    val coinExchange: VoCoinExchange,
) : FMCallBack<MSApiResponse<SubscriptResultInfo>>() {

    override fun onSuccess(body: MSApiResponse<SubscriptResultInfo>?) {
        viewModel.loadingChange.hideDialog.value = true
        if (body == null || !body.isSuccess()) {
            ToastUtils.show(body?.errorMsg ?: "")
            return
        }
        if (coinExchange.type == 1) {
            SPUtils.putLong("key_exchange_time", System.currentTimeMillis())
        }
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            with(CoinRecordInserter(title, coinExchange.coinNum)) { insertRecord() }
        }
        UserManager.instance.requestUserInfo {
            viewModel.exchangeListFlow.value = viewModel.exchangeListFlow.value.toList()
        }
    }

    override fun onError(error: NetworkException) {
        viewModel.loadingChange.hideDialog.value = true
        ToastUtils.show(error.message ?: "")
    }
}
