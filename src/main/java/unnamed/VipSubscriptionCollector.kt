package unnamed

import kotlinx.coroutines.flow.FlowCollector

class VipSubscriptionCollector(
        private val activity: BaseSubscriptionActivity,
        private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (this.kind) {
            0 -> {
                value as List<Product>
                activity.showProducts(value)
            }



            else -> {
                val status = (value as Number).toInt()
                LogUtil.d(activity.TAG, "订阅状态:")
                DialogHelper.clearDialogReference()
                when (status) {
                    // Status 2 updates the cached user locally as VIP and subscribed, ending 600
                    // seconds from now (in seconds), saves it, requests a refresh and closes the
                    // screen.
                    2 -> {
                        val userViewModel = UserSessionManager.getSharedInstance()
                        // Loads the stored user when none is in memory, so the local update has an
                        // object to change.
                        if (userViewModel.userInfo == null) {
                            userViewModel.userInfo =
                                UserSessionManager.loadUserInfo()
                        }
                        val userInfo = userViewModel.userInfo
                        if (userInfo != null) {
                            userInfo.vipInfo?.status = 1
                            userInfo.vipInfo?.subscriptionStatus = 2
                            userInfo.vipInfo?.vipEndTime = System.currentTimeMillis()/1000 + 60 * 10
                            UserSessionManager.getSharedInstance().saveUserInfo(userInfo)
                        }
                        UserSessionManager.getSharedInstance().refreshUserInfo(0)
                        activity.finish()
                    }

                    // Status 1 shows a failure toast. Other statuses do nothing beyond clearing
                    // the dialog reference.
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
