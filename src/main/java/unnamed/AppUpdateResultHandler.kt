/*
 * Reacts to the result of a Play in-app update check: the AppUpdateInfo is logged, and when an
 * update is available and the flexible type is allowed, a flexible update flow is launched through
 * updateConfig.target with the updateManager launcher, at most once per 24 hours and only while
 * activity is at least STARTED. The last launch time is kept in SPUtils under
 * "update_dialog_show_time", so the 24-hour window carries over between calls. When that launch
 * branch is not taken, an install status of DOWNLOADED hands control to installer.onAppUpdate().
 */
package unnamed

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.lifecycle.Lifecycle
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.manger.AppUpdateHelper as ResultCallback3
import com.velrotor.kt.core.manger.AppUpdateHelper.OnAppUpdateListener as ColdStartCallback
import com.velrotor.kt.core.utils.JsonUtils as JsonUtil
import com.velrotor.kt.core.utils.log.LogUtils as AdAppHelperLog
import com.obnotra.velrotor.home.HomeMainActivity

/**
 * 应用更新结果处理器
 */
class AppUpdateResultHandler(
    val updateConfig: ResultCallback3,
    val updateManager: ActivityResultLauncher<IntentSenderRequest>,
    val activity: HomeMainActivity,
    val installer: ColdStartCallback
) : UpdateInfoCallback {
    /**
     * result must be a non-null AppUpdateInfo: null fails at the !! and any other type fails the
     * cast, both before anything is logged.
     */
    override fun invoke(result: Any?) {
        val info = result!! as AppUpdateInfo

        AdAppHelperLog.i(
            "AppUpdateManager",
            "AppUpdateManager---:" + JsonUtil.toJson(info)
        )

        // 检查是否有更新可用
        val availability = info.updateAvailability()
        AdAppHelperLog.i(
            "AppUpdateManager",
            "$availability : ${UpdateAvailability.UPDATE_AVAILABLE}"
        )

        // 更新选项的必填项校验
        val optionFlags: Byte = (1 or 2).toByte()
        if (optionFlags.toInt() != 3) {
            val missing = StringBuilder()
            if ((1 and optionFlags.toInt()) == 0) {
                missing.append(" appUpdateType")
            }
            if ((optionFlags.toInt() and 2) == 0) {
                missing.append(" allowAssetPackDeletion")
            }
            throw IllegalStateException("Missing required properties:" + missing.toString())
        }

        // Play holds the flexible update's intent only when that update type is allowed.
        val pendingIntent = info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
        AdAppHelperLog.i(
            "AppUpdateManager",
            pendingIntent.toString()
        )

        if (availability == UpdateAvailability.UPDATE_AVAILABLE) {
            if (optionFlags.toInt() != 3) {
                val missing = StringBuilder()
                if ((1 and optionFlags.toInt()) == 0) {
                    missing.append(" appUpdateType")
                }
                if ((optionFlags.toInt() and 2) == 0) {
                    missing.append(" allowAssetPackDeletion")
                }
                throw IllegalStateException("Missing required properties:" + missing.toString())
            }
            // Reaching here means an update is available and flexible is allowed; every path below
            // ends at the return, so the DOWNLOADED check further down is skipped in this case
            // even when the 24-hour window blocks the launch.
            if (pendingIntent) {
                // 检查是否24小时内已显示过弹窗
                val now = System.currentTimeMillis()
                val lastShownTime = SPUtils.getLong("update_dialog_show_time")
                val showIntervalMillis = 24 * 60 * 60 * 1000L // 24小时
                // Example: last shown 23 hours ago gives 82,800,000 ms, not above 86,400,000, so
                // nothing is launched; 25 hours ago gives 90,000,000 and the launch proceeds.
                if (now - lastShownTime > showIntervalMillis) {
                    // 检查 Activity 生命周期状态
                    try {
                        // The timestamp is written only after this state check passes, so an
                        // attempt made while the activity is in the background does not start a
                        // new 24-hour window; exceptions thrown in this block are logged, not
                        // rethrown.
                        if (activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
                            // 记录本次显示时间
                            SPUtils.putLong("update_dialog_show_time", now)
                            val flags: Byte = (((0 or 1) or 2) or 2).toByte()
                            if (flags.toInt() != 3) {
                                val missing = StringBuilder()
                                if ((1 and flags.toInt()) == 0) {
                                    missing.append(" appUpdateType")
                                }
                                if ((flags.toInt() and 2) == 0) {
                                    missing.append(" allowAssetPackDeletion")
                                }
                                throw IllegalStateException("Missing required properties:" + missing.toString())
                            }
                            // The options request a FLEXIBLE update, matching the
                            // isUpdateTypeAllowed check above, with asset pack deletion allowed.
                            val options = AppUpdateOptions.newBuilder(AppUpdateType.FLEXIBLE).setAllowAssetPackDeletion(true).build()

                            AdAppHelperLog.i("AppUpdateManager", "AppUpdateManager---开始更新弹窗")

                            // The timestamp has already been saved by this point, so a null target
                            // still counts as a shown dialog for the next 24 hours.
                            if (updateConfig.target != null) {
                                // 启动更新流程
                                updateConfig.target!!.startUpdateFlowForResult(info, updateManager, options)
                            }
                        } else {
                            // Activity 不在前台，跳过弹窗
                            AdAppHelperLog.w(
                                "AppUpdateManager",
                                "AppUpdateManager---Activity 生命周期状态不正确，跳过更新弹窗"
                            )
                        }
                    } catch (e: IllegalStateException) {
                        // Activity 状态异常
                        AdAppHelperLog.e("AppUpdateManager", "AppUpdateManager---启动更新失败: " + e.message)
                    } catch (e: Exception) {
                        // 其他异常
                        AdAppHelperLog.e("AppUpdateManager", "AppUpdateManager---启动更新异常: " + e.message)
                    }
                }
                return
            }
        }
        // Reached when no update is available or flexible is not allowed; a DOWNLOADED status
        // means a download has already finished and is reported to installer.
        if (info.installStatus() == InstallStatus.DOWNLOADED) {
            installer.onAppUpdate()
        }
    }
}
