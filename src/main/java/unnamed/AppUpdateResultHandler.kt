package unnamed

import android.app.PendingIntent
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.obnotra.velrotor.home.HomeMainActivity

/**
 * 应用更新结果处理器
 */
class AppUpdateResultHandler(
    val updateConfig: ResultCallback3,
    val updateManager: UpdateManager,
    val activity: HomeMainActivity,
    val installer: ColdStartCallback
) : (mp?) -> Unit {
    /**
     * A null result throws NullPointerException here.
     */
    override fun invoke(result: mp?) {
        val info = result!!

        AdAppHelperLog.i(
            "AppUpdateManager",
            "AppUpdateManager---:" + JsonUtil.toJson(info)
        )

        // 检查是否有更新可用
        val availability = info.a
        AdAppHelperLog.i(
            "AppUpdateManager",
            "$availability : 2"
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

        val pendingIntent: PendingIntent? = info.e
        AdAppHelperLog.i(
            "AppUpdateManager",
            (pendingIntent != null).toString()
        )

        // The update path runs only when availability is 2. Otherwise control falls through to the
        // info.b check.
        if (availability == 2) {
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
            if (pendingIntent != null) {
                // 检查是否24小时内已显示过弹窗
                val now = System.currentTimeMillis()
                val lastShownTime = SPUtils.getLong("update_dialog_show_time")
                val showIntervalMillis = 24 * 60 * 60 * 1000L // 24小时
                // The interval is 24 * 60 * 60 * 1000 = 86,400,000 ms. For a dialog shown at
                // 10:00, the next one may appear only after 10:00 the following day, because the
                // comparison is strictly greater.
                if (now - lastShownTime > showIntervalMillis) {
                    // 记录本次显示时间
                    SPUtils.putLong("update_dialog_show_time", now)

                    // 检查 Activity 生命周期状态
                    try {
                        // The flow starts only while the activity is at least STARTED.
                        if ((activity.lifecycle as yr2).d.isAtLeast(lr2.STARTED)) {
                            // (0 or 1 or 2 or 2) is 3, so the check below never throws.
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
                            val options = l67(true)

                            AdAppHelperLog.i("AppUpdateManager", "AppUpdateManager---开始更新弹窗")

                            // Without an updateDialogManager nothing is shown, although the show
                            // time was already saved.
                            if (updateConfig.updateDialogManager != null) {
                                // 启动更新流程
                                UpdateDialogManager.startUpdateFlow(info, updateManager, options)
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
                // Any availability-2 result with an intent returns here, even when the dialog was
                // skipped. The info.b step below is then never reached.
                return
            }
        }
        // The installer proceeds only when info.b is 11.
        if (info.b == 11) {
            installer.proceed()
        }
    }
}
