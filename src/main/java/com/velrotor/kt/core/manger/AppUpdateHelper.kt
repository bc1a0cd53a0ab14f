/*
 * Drives Google Play in-app updates in flexible mode through one shared AppUpdateManager, created
 * when the singleton is first built. checkForUpdate registers an install-state listener and
 * fetches update info asynchronously. handleUpdateInfo then either opens the update prompt at most
 * once per 24 hours or tells the caller that a download has already finished. The caller learns of
 * a finished download through OnAppUpdateListener and then calls installUpdateApp to apply it. The
 * time of the last prompt is kept in SPUtils under KEY_UPDATE_DIALOG_SHOW_TIME.
 */
package com.velrotor.kt.core.manger

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.utils.JsonUtils
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.log.LogUtils

class AppUpdateHelper private constructor() {

    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Only one listener is kept registered, and each checkForUpdate replaces it, so only the
     * listener from the latest call is notified.
     */
    private var installStateListener: InstallStateUpdatedListener? = null
    private val tag = "AppUpdateManager"

    /** Play's update manager, as the home's update check (UpdateCheckRunnable) asks it. */
    val target: AppUpdateManager?
        get() = appUpdateManager


    /**
     * 更新回调接口
     */
    interface OnAppUpdateListener {
        /**
         * Called when Play reports the update as downloaded, whether through the state listener, a
         * fresh info check or checkAppResumeUpdate.
         */
        fun onAppUpdate()
    }

    init {
        // 初始化 AppUpdateManager
        appUpdateManager = AppUpdateManagerFactory.create(appCxt)
    }

    /**
     * 检查是否有可用的更新。
     */
    fun checkForUpdate(
        updateLauncher: ActivityResultLauncher<IntentSenderRequest>,
        owner: LifecycleOwner? = null,
        onAppUpdateListener: OnAppUpdateListener
    ) {
        LogUtils.d(tag, "AppUpdateManager---开始检测更新")


        // Unregistering the previous listener first stops repeated checks from stacking listeners
        // that would each fire onAppUpdate for the same download.
        installStateListener?.let { appUpdateManager?.unregisterListener(it) }
        val listener = InstallStateUpdatedListener {
            onInstallStateUpdate(onAppUpdateListener, it)
        }
        installStateListener = listener
        appUpdateManager?.registerListener(listener)

        // The info request is asynchronous and only success is handled, so a failed request
        // produces neither a prompt nor a callback.
        val update = appUpdateManager?.appUpdateInfo
        update?.addOnSuccessListener {
            handleUpdateInfo(
                this,
                updateLauncher,
                owner,
                onAppUpdateListener,
                it
            )
        }

    }


    /**
     * 检查应用程序是否已下载完成。
     */
    fun checkAppResumeUpdate(
        listener: OnAppUpdateListener
    ) {
        val appUpdateInfoTask = appUpdateManager?.appUpdateInfo
        // Only a DOWNLOADED status triggers the listener; other statuses and failed requests are
        // ignored.
        appUpdateInfoTask?.addOnSuccessListener {
            notifyIfDownloaded(listener, it)
        }
    }




    /**
     * 使用 ActivityResultLauncher 启动更新流程
     */
    fun startUpdateFlow(
        appUpdateInfo: AppUpdateInfo,
        updateLauncher: ActivityResultLauncher<IntentSenderRequest>,
        owner: LifecycleOwner? = null // 允许传入 Activity 或 Fragment
    ) {
        // 使用 try-catch 防止未处理的异常
        try {
            // 检查 Activity 的生命周期状态是否有效
            if (owner == null || !owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                // A null owner also ends up here, so a caller that omits owner never sees the
                // prompt.
                LogUtils.w(tag, "AppUpdateManager---Activity 生命周期状态不正确，跳过更新弹窗")
                return
            }

            // 配置更新选项
            val updateOptions = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE)
                .setAllowAssetPackDeletion(true) // 允许删除冗余文件
                .build()

            // 启动更新流程
            LogUtils.d(tag, "AppUpdateManager---开始更新弹窗")
            // In FLEXIBLE mode the download runs in the background while the app stays usable. The
            // user's choice is delivered to the callback registered with updateLauncher.
            appUpdateManager?.startUpdateFlowForResult(
                appUpdateInfo, // 可用的更新信息
                updateLauncher, // 使用 ActivityResultLauncher 处理结果
                updateOptions // 更新选项
            )
        } catch (e: IllegalStateException) {
            LogUtils.e(tag, "AppUpdateManager---启动更新失败: ${e.message}")
        } catch (e: Exception) {
            LogUtils.e(tag, "AppUpdateManager---启动更新异常: ${e.message}")
        }
    }

    /**
     * 安装更新
     */
    fun installUpdateApp() {
        try {
            // completeUpdate installs a downloaded flexible update, so it only has an effect after
            // onAppUpdate has signalled DOWNLOADED. Failures are only logged.
            appUpdateManager?.completeUpdate()
        } catch (e: Exception) {
            LogUtils.e(tag, "AppUpdateManager---安装更新失败: ${e.message}")
        }
    }


    companion object {
        /**
         * Holds the wall-clock milliseconds of the last prompt. A missing value reads as 0, so the
         * first check always passes the 24-hour gate.
         */
        const val KEY_UPDATE_DIALOG_SHOW_TIME = "update_dialog_show_time"

        @JvmField
        @Volatile
        var instance: AppUpdateHelper? = null

        fun getInstance(): AppUpdateHelper {
            // Uses the same double-checked pattern through the elvis operator: the lock is taken
            // only while instance is still null.
            return instance ?: synchronized(this) {
                instance ?: AppUpdateHelper().also { instance = it }
            }

        }

        private fun notifyIfDownloaded(onAppUpdateListener: OnAppUpdateListener, info: AppUpdateInfo) {
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                onAppUpdateListener.onAppUpdate()
            }
        }


        private fun handleUpdateInfo(
            appUpdateHelper: AppUpdateHelper,
            updateLauncher: ActivityResultLauncher<IntentSenderRequest>,
            owner: LifecycleOwner?,
            onAppUpdateListener: OnAppUpdateListener,
            info: AppUpdateInfo
        ) {
            LogUtils.d(
                appUpdateHelper.tag,
                "AppUpdateManager---:" + JsonUtils.toJson(info)
            )


            // 检查是否有可用更新
            LogUtils.d(appUpdateHelper.tag, "${info.updateAvailability()} : ${UpdateAvailability.UPDATE_AVAILABLE}")
            LogUtils.d(appUpdateHelper.tag, info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE).toString())
            // Both conditions must hold: an update is available and Play allows the flexible type.
            // Otherwise the code only checks whether an earlier download is waiting.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && info.isUpdateTypeAllowed(
                    AppUpdateType.FLEXIBLE
                )
            ) {

                // 检查是否超过24小时，以决定是否弹出对话框
                val currentTime = System.currentTimeMillis()
                val lastDialogTime = SPUtils.getLong(KEY_UPDATE_DIALOG_SHOW_TIME, 0L)
                // If the last prompt was at 1,000 ms, a check at 86,401,000 ms is exactly
                // 86,400,000 ms later and is still skipped because the test is strictly greater;
                // one millisecond later it passes.
                if (currentTime - lastDialogTime > 86400000L) { // 24小时 = 86400000毫秒

                    // 保存当前时间戳到SharedPreferences中
                    if (owner != null && owner.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                        // The time is saved only when the owner is at least STARTED, the same
                        // condition under which startUpdateFlow shows the prompt, so a skipped
                        // prompt doesn't start the 24-hour wait.
                        SPUtils.putLong(KEY_UPDATE_DIALOG_SHOW_TIME, currentTime)
                    }

                    appUpdateHelper.startUpdateFlow(info, updateLauncher, owner)
                }

            } else if (info.installStatus() == InstallStatus.DOWNLOADED) {
                // Reached when no flexible update can be offered, so a finished download still
                // reaches the caller through this branch.
                onAppUpdateListener.onAppUpdate()
            }


        }


        private fun onInstallStateUpdate(
            onAppUpdateListener: OnAppUpdateListener,
            typeState: InstallState
        ) {
            // Play calls this for every state change, but only DOWNLOADED reaches the caller;
            // progress, installing and failure states are dropped.
            if (typeState.installStatus() == InstallStatus.DOWNLOADED) {
                onAppUpdateListener.onAppUpdate()
            }
        }

    }
}
