package unnamed

import com.obnotra.velrotor.videoplayer.widget.VipPromotionPageView

/**
 * Mode 0 expects a List of promotion items; any other mode expects a Number status code.
 */
class PromotionStateCollector(
    val view: VipPromotionPageView,
    val mode: Int
) : ValueCollector<Any> {

    override suspend fun emit(value: Any) {
        if (this.mode == 0) {
            val list = value as List<*>
            view.listController.adapter.setItems(list)
            view.hasPromotions = list.isNotEmpty()
            return
        }
        val statusNumber = value as Number
        val status = statusNumber.toInt()
        val logConfig = LogConfig.logLevel
        val logContext = view.logTag
        LogUtil2.logInfo(logContext, "\u8ba2\u9605\u72b6\u6001:")
        val activityHolder = ActivityHolder2.activityRef
        SubscriptionUtils.clearDialogReference()

        // Status 1 shows the failure toast and 2 marks success. Any other value only logs and
        // clears the dialog reference.
        when (status) {
            1 -> {
                val resources = view.resources
                val stringId = StringResourceIds.sub_failed
                val toastText = resources.getString(stringId)
                DensityUtils.showToast(toastText)
            }
            2 -> {
                val sessionManager = UserSessionManager.lock
                sessionManager.getSharedInstance()
                val currentUser = UserSessionManager.loadUserInfo()

                if (currentUser != null) {
                    val vipInfo = currentUser.vipInfo
                    if (vipInfo != null) {
                        vipInfo.setSubscriptionStatus(2)
                        vipInfo.setStatus(1)
                        // Local VIP window of one day in seconds: now 1,700,000,000 gives an end
                        // time of 1,700,086,400.
                        val expireSeconds = 86400L
                        val currentTime = System.currentTimeMillis() / 1000L
                        vipInfo.setVipEndTime(currentTime + expireSeconds)
                        val sharedInstance = sessionManager.getSharedInstance()
                        val userInfo = sharedInstance.userInfo
                        userInfo?.setVipInfo(vipInfo)
                        val updatedUserInfo = sharedInstance.userInfo
                        if (updatedUserInfo != null) {
                            sharedInstance.saveUserInfo(updatedUserInfo)
                        }
                    }
                }

                // The refresh runs even when no local user or VIP info was found.
                sessionManager.getSharedInstance().refreshUserInfo(0)
                view.onSubscriptionSucceeded()
            }
        }
    }
}
