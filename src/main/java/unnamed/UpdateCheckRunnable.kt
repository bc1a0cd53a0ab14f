package unnamed

import com.obnotra.velrotor.home.HomeMainActivity

class UpdateCheckRunnable(srcActivity: HomeMainActivity, type: Int) : Runnable {
    val kind: Int
    val target: HomeMainActivity

    init {
        this.kind = type
        this.target = srcActivity
    }

    override fun run() {
        // Kind 0 runs the update check; any other kind only refreshes the view model.
        if (kind != 0) {
            val viewModel = target.requireViewModel() as HomeViewModel
            viewModel.refresher.refresh()
        } else {
            val homeMainActivity = target
            // The check is skipped unless the launcher is set, because it is dereferenced with !!
            // below.
            if (homeMainActivity.isFinishing || homeMainActivity.isDestroyed || homeMainActivity.appUpdateLauncher == null) {
                AppLog.warn(homeMainActivity.logTag, "Activity 状态不正确或 launcher 为空，跳过应用更新检查")
            } else {
                val instance = MultiCallback.holder.getInstance()
                val activityResultLauncher = homeMainActivity.appUpdateLauncher!!
                val listener = UpdateListener(homeMainActivity)
                AppLog.debug("AppUpdateManager", "AppUpdateManager---开始检测更新")
                val appUpdateManager = instance.target as UpdateManager?
                if (appUpdateManager != null) {
                    val stateListener = UpdateStateListener(listener)
                    // The manager is locked before its registry; code that takes both locks should
                    // keep this order.
                    synchronized(appUpdateManager) {
                        val registry = appUpdateManager.registry
                        synchronized(registry) {
                            registry.logger.info("registerListener")
                            registry.listeners.add(stateListener)
                            registry.refreshRegistration()
                        }
                    }
                }
                // With no manager the info request is skipped without logging.
                val appUpdateManager2 = instance.target as UpdateManager?
                if (appUpdateManager2 != null) {
                    val task = appUpdateManager2.getAppUpdateInfo()
                    if (task != null) {
                        val onSuccessListener = UpdateInfoCallback(instance, activityResultLauncher, homeMainActivity, listener)
                        // Kind 3 makes SwitchDelegate route success to the UpdateInfoCallback.
                        task.addOnSuccessListener(SwitchDelegate(onSuccessListener, 3))
                    }
                }
            }
        }
    }
}
