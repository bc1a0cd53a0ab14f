/*
 * Handles the reply to a coin-claim request for one task. The loading dialog is hidden on every
 * outcome, error included. Only a non-null reply whose isSuccess is true updates stored task
 * state, the view model's status and history, passes CoinReceiveTaskLambda to ae4.C and logs a
 * coin_receive analytics event.
 */
package unnamed

import android.os.Bundle
import com.velrotor.kt.core.datamanger.sp.SPHelper
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse

/**
 * 接口回调类
 */
class CoinReceiveCallback(
    val viewModel: RewardPresenter,
    val taskType: Int,
    val taskId: String,
    val coinAmount: Int,
) : BitmapTransformation2<MSApiResponse?> {

  override fun onSuccess(data: MSApiResponse?) {
    viewModel.loadingChange.hideDialog.value = true
    if (data != null && data.isSuccess()) {//领取成功
      // Only task types 1 and 5 change stored preferences; any other type goes straight to the
      // view model updates.
      when (taskType) {
        1 -> {
          SPUtils.putInt("key_tiktok_task_status", 2)//领取成功
        }

        5 -> {
          SPHelper.reset()//领取成功
        }
      }

      // Observers of taskStatus get the task type that was just claimed.
      viewModel.taskStatus.value = taskType

      ae4.C(e26.a(viewModel), h41.c, null, CoinReceiveTaskLambda(taskId, taskType, coinAmount, null), 2)

      // 领取记录
      viewModel.taskHistory.value = arrayListOf(2, taskType)

      val bundle = Bundle()
      val accountId = UserAccountManager.getInstance().getAccountId()


      // The event carries the account id, the task type and the amount.
      bundle.putString("accountId", accountId)
      bundle.putInt("taskType", taskType)
      bundle.putInt("coinAmount", coinAmount)

      FireBaseHelper.getInstance().logEvent("coin_receive", bundle)
    }
  }

  override fun onError(e: NetworkException) {
    viewModel.loadingChange.hideDialog.value = true
  }
}
