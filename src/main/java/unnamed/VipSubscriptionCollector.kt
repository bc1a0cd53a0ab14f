/*
 * Collects flow values on a subscription activity, with kind choosing how each value is read. Kind
 * 0 treats the value as a list of LocalSkuInfo and hands it to showProducts. Any other kind reads
 * a numeric status and dismisses the loading dialog; status 2 updates the cached user and finishes
 * the activity, status 1 shows a failure toast, and other statuses do nothing more.
 */
package unnamed

import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.LocalSkuInfo
import com.velrotor.kt.core.mvvm.dialog.LoadingDialog
import com.velrotor.kt.core.utils.log.LogUtils
import com.velrotor.kt.core.utils.taost.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class VipSubscriptionCollector(
        private val activity: BaseSubscriptionActivity<*, *>,
        private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                value as List<LocalSkuInfo>
                activity.showProducts(value)
            }



            else -> {
                // Going through Number accepts an Int or a Long status.
                val status = (value as Number).toInt()
                LogUtils.d(activity.TAG, "订阅状态:")
                LoadingDialog.dismiss()
                when (status) {
                    2 -> {
                        val userViewModel = UserManager.instance
                        val userInfo = userViewModel.userInfo
                        if (userInfo != null) {
                            userInfo.vipInfo?.status = 1
                            userInfo.vipInfo?.subscriptionStatus = 2
                            // The end time is in seconds: the current time plus 600, for example
                            // 1000 becomes 1600.
                            userInfo.vipInfo?.vipEndTime = System.currentTimeMillis()/1000 + 60 * 10
                            UserManager.instance.updateUserInfo(userInfo)
                        }
                        // A refresh is requested even when no cached user exists, and the activity
                        // closes either way.
                        UserManager.instance.requestUserInfo()
                        activity.finish()
                    }

                    1 -> {
                        ToastUtils.show(
                            activity.resources.getString(R.string.sub_failed)
                        )
                    }
                }
            }
        }
    }
}
