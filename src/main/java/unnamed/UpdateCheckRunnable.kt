/*
 * Either checks the home activity for an app update or refreshes the app database's invalidation
 * tracker. The update path warns and stops if the activity is finishing, destroyed or has no
 * launcher. Otherwise it registers an install-state listener that lives until the activity's
 * onDestroy, then requests update info and passes a success to AppUpdateResultHandler.
 */
package unnamed

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.appupdate.AppUpdateManager as UpdateManager
import com.obnotra.velrotor.home.HomeMainActivity
import com.velrotor.kt.core.datamanger.db.appDb
import com.velrotor.kt.core.manger.AppUpdateHelper
import com.velrotor.kt.core.utils.log.LogUtils

class UpdateCheckRunnable(srcActivity: HomeMainActivity, type: Int) : Runnable {
    val kind: Int
    val target: HomeMainActivity

    init {
        this.kind = type
        this.target = srcActivity
    }

    override fun run() {
        // Kind 0 runs the update check; the other kind is a library's runnable merged into this class:
        // Room's refresh of its invalidation tracker, here the app database's.
        if (kind != 0) {
            appDb.invalidationTracker.refreshVersionsAsync()
        } else {
            val homeMainActivity = target
            // Checked first because the launcher is force-unwrapped below and the listener is tied
            // to this activity's lifecycle.
            if (homeMainActivity.isFinishing || homeMainActivity.isDestroyed || homeMainActivity.appUpdateLauncher == null) {
                LogUtils.w(homeMainActivity.logTag, "Activity 状态不正确或 launcher 为空，跳过应用更新检查")
            } else {
                val instance = AppUpdateHelper.getInstance()
                val activityResultLauncher = homeMainActivity.appUpdateLauncher!!
                val listener = HomeUpdateCallback(homeMainActivity)
                LogUtils.d("AppUpdateManager", "AppUpdateManager---开始检测更新")
                // A null manager skips registration here, and the same null check skips the info
                // request below.
                val appUpdateManager = instance.target as UpdateManager?
                if (appUpdateManager != null) {
                    val stateListener = UpdateStateListener(listener)
                    appUpdateManager.registerListener(stateListener)
                    // Unregistering on onDestroy keeps the manager from holding the listener after
                    // the activity is gone.
                    homeMainActivity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                        override fun onDestroy(owner: LifecycleOwner) = appUpdateManager.unregisterListener(stateListener)
                    })
                }
                val appUpdateManager2 = instance.target as UpdateManager?
                if (appUpdateManager2 != null) {
                    val task = appUpdateManager2.getAppUpdateInfo()
                    if (task != null) {
                        val onSuccessListener = AppUpdateResultHandler(instance, activityResultLauncher, homeMainActivity, listener)
                        // Kind 3 makes SwitchDelegate.onSuccess deliver the update info to the
                        // handler as an UpdateInfoCallback.
                        task.addOnSuccessListener(SwitchDelegate(onSuccessListener, 3))
                    }
                }
            }
        }
    }
}
