/*
 * Handles values from one of two flows, chosen by mode. In mode 0 the value must be a list of
 * LocalSkuInfo. The list goes to the view's list controller, and hasPromotions records whether it
 * has any entries. In any other mode the value is a numeric subscription status. It is logged and
 * the loading dialog is dismissed. Status 1 then shows the failed-subscription toast, status 2
 * marks the user as subscribed and notifies the view, and any other status does nothing further.
 */
package unnamed

import com.obnotra.velrotor.videoplayer.widget.VipPromotionPageView
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.LocalSkuInfo
import com.velrotor.kt.core.mvvm.dialog.LoadingDialog
import com.velrotor.kt.core.utils.taost.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class PromotionStateCollector(
    val view: VipPromotionPageView,
    val mode: Int
) : FlowCollector<Any> {

    override suspend fun emit(value: Any) {
        if (this.mode == 0) {
            // A value of another type throws ClassCastException here, as does a non-number at the
            // status cast below.
            val list = value as List<*>
            @Suppress("UNCHECKED_CAST")
            view.listController.setSkuList(list as List<LocalSkuInfo>)
            view.hasPromotions = list.isNotEmpty()
            return
        }
        val statusNumber = value as Number
        val status = statusNumber.toInt()
        val logContext = view.logTag
        LogUtil2.logInfo(logContext, "\u8ba2\u9605\u72b6\u6001:")
        LoadingDialog.dismiss()

        when (status) {
            1 -> {
                val resources = view.resources
                val stringId = StringResourceIds.sub_failed
                val toastText = resources.getString(stringId)
                ToastUtils.show(toastText)
            }
            2 -> {
                val sessionManager = UserManager
                sessionManager.getInstance()
                val currentUser = UserManager.instance.userInfo

                if (currentUser != null) {
                    val vipInfo = currentUser.vipInfo
                    if (vipInfo != null) {
                        // Writes the subscribed state locally. vipEndTime is in seconds since the
                        // epoch and is set one day (86400 s) ahead, so a current time of 1000
                        // gives 87400.
                        vipInfo.subscriptionStatus = 2
                        vipInfo.status = 1
                        val expireSeconds = 86400L
                        val currentTime = System.currentTimeMillis() / 1000L
                        vipInfo.vipEndTime = currentTime + expireSeconds
                        val sharedInstance = sessionManager.getInstance()
                        val userInfo = sharedInstance.userInfo
                        userInfo?.vipInfo = vipInfo
                        val updatedUserInfo = sharedInstance.userInfo
                        if (updatedUserInfo != null) {
                            sharedInstance.updateUserInfo(updatedUserInfo)
                        }
                    }
                }

                // Runs even when no user or VIP info was cached, so fresh user info is requested
                // whether or not the local update happened.
                sessionManager.getInstance().requestUserInfo()
                view.onSubscriptionSucceeded()
            }
        }
    }
}
