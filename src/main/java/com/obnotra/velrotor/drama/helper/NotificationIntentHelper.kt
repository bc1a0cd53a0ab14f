/*
 * Builds the PendingIntents that open app screens when a notification is tapped. The generic entry
 * point always wraps the app's launch intent, adding an optional target_page. The video entry
 * point opens the player directly only when notifyTime falls today and the app counts as
 * foreground. Otherwise it opens the launch activity with target_page set to video_player, and if
 * anything throws it falls back to a launch intent marked fallback_mode. Each PendingIntent takes
 * a new request code from one shared counter, so a newer notification does not replace an earlier
 * one's extras.
 */
package com.obnotra.velrotor.drama.helper

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import com.velrotor.kt.core.manger.ActivityManager
import com.velrotor.kt.core.utils.DateUtils
import com.velrotor.kt.core.utils.log.LogUtils
import com.obnotra.velrotor.home.HomeMainActivity
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import java.util.concurrent.atomic.AtomicInteger

/**
 * 通知Intent创建助手类
 */
object NotificationIntentHelper {

    const val TAG = "NotificationIntentHelper"
    /**
     * Shared by every builder in this object and held only in memory, so it restarts at 1000 with
     * each new process; getAndIncrement keeps codes distinct across threads.
     */
    private val requestCodeCounter = AtomicInteger(1000) // 从1000开始

    /**
     * 创建智能通知Intent
     */
    fun createSmartNotificationIntent(
        context: Context,
        targetPage: String? = null,
        data: Map<String, String>
    ): PendingIntent {
        // Unlike the video path, this does no date or foreground check.
        return getActivityPendingIntent(context, createTargetPageIntent(context, targetPage, data), generateRequestCode())
    }

    /**
     * 创建视频通知Intent
     */
    fun createVideoNotificationIntent(context: Context, data: Map<String, String>): PendingIntent? {
        // Null here means the caller gets no intent at all; the home fallback in the catch block
        // is not used for empty data.
        if (data.isEmpty()) {
            LogUtils.w(TAG, "创建视频通知Intent失败：数据为空")
            return null
        }

        // These locals only feed the log line and the date check; the extras come straight from
        // the map, so the "1001" default never reaches any intent.
        val tvId = data["tvId"] ?: ""
        val mediaSource = data["mediaSource"] ?: "1001"
        val notifyTime = data["notifyTime"] ?: ""

        LogUtils.d(TAG, "创建视频通知Intent: tvId=$tvId, mediaSource=$mediaSource, notifyTime=$notifyTime")

        // The try also covers notifyTime.toLong(): a value such as "abc" throws
        // NumberFormatException and ends in the home fallback instead of failing.
        return try {
            // notifyTime为当天时才允许直接跳转播放页
            val shouldJumpToPlayPage = notifyTime.isNotEmpty() && DateUtils.isToday(notifyTime.toLong())
            val isForeground = isAppInForeground(context)
            // Taken before the branch; if the try fails, the fallback draws another code, so this
            // one goes unused.
            val requestCode = generateRequestCode()
            // Both conditions are needed: for example, a notifyTime from today while the app is in
            // the background still goes through the home intent.
            val intent: Intent = if (shouldJumpToPlayPage && isForeground) {
                LogUtils.d(TAG, "直接跳转播放页：$tvId, $mediaSource")
                createVideoPlayerIntent(context, data)
            } else {
                LogUtils.d(TAG, "跳转到首页再导航到播放页")
                createHomeVideoPlayerIntent(context, data)
            }
            getActivityPendingIntent(context, intent, requestCode)
        } catch (e: Exception) {
            LogUtils.e(TAG, "创建视频通知Intent失败: $e")
            e.printStackTrace()
            // 降级到首页
            createHomeNotificationIntent(context, data)
        }
    }

    /**
     * 创建首页通知Intent
     */
    private fun createHomeNotificationIntent(context: Context, data: Map<String, String>): PendingIntent {
        // 获取主界面启动Intent
        val packageName = context.packageName
        // Falls back to HomeMainActivity when the package has no launcher entry.
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(context, HomeMainActivity::class.java)

        // Assigning flags replaces any flags the launch intent already had; this fallback sets
        // only CLEAR_TOP and NEW_TASK, without SINGLE_TOP.
        intent.apply {
            // 设置Intent标志
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK

            // 添加通知标识
            putExtra("from_notification", true)
            // Records when the intent was built, not when it is tapped.
            putExtra("notification_timestamp", System.currentTimeMillis())

            // 添加降级标识
            putExtra("fallback_mode", true)

            // 添加数据
            data.forEach { (key, value) ->
                if (key == "episodeNum") putIntOrStringExtra(this, key, value) else putExtra(key, value)
            }
        }

        return getActivityPendingIntent(context, intent, generateRequestCode())
    }

    /**
     * 创建通过首页导航到视频播放页的Intent
     */
    private fun createHomeVideoPlayerIntent(context: Context, data: Map<String, String>): Intent {
        val packageName = context.packageName
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(context, HomeMainActivity::class.java)

        intent.apply {
            // Same flag set as createTargetPageIntent; on API 29+ FLAG_ACTIVITY_BROUGHT_TO_FRONT
            // is added as well.
            val baseFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED

            // 在Android 10+上添加特殊标志
            flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                baseFlags or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            } else {
                baseFlags
            }

            setComponent(getComponent())

            putExtra("from_notification", true)
            // Always set here, and unlike the generic builder no timestamp is added.
            putExtra("target_page", "video_player")

            // Map entries are written after the fixed extras, so a data key named "target_page" or
            // "from_notification" replaces the fixed value.
            data.forEach { (key, value) ->
                if (key == "episodeNum") putIntOrStringExtra(this, key, value) else putExtra(key, value)
            }
        }

        return intent
    }

    /**
     * 创建通用目标页面Intent
     */
    private fun createTargetPageIntent(
        context: Context,
        targetPage: String? = null,
        data: Map<String, String>
    ): Intent {
        val packageName = context.packageName
        val intent = context.packageManager.getLaunchIntentForPackage(packageName)
            ?: Intent(context, HomeMainActivity::class.java)

        intent.apply {
            // 设置Intent标志
            val baseFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED

            // 在Android 10+上添加特殊标志
            flags = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                baseFlags or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
            } else {
                baseFlags
            }

            setComponent(getComponent())

            putExtra("from_notification", true)
            putExtra("notification_timestamp", System.currentTimeMillis())

            // A null or empty targetPage leaves the extra absent instead of putting an empty
            // string.
            if (!targetPage.isNullOrEmpty()) {
                putExtra("target_page", targetPage)
            }

            data.forEach { (key, value) ->
                if (key == "episodeNum") putIntOrStringExtra(this, key, value) else putExtra(key, value)
            }
        }

        return intent
    }

    /**
     * 创建直接视频播放页Intent
     */
    private fun createVideoPlayerIntent(context: Context, data: Map<String, String>): Intent {
        // With CLEAR_TOP and SINGLE_TOP, a player already at the top of the task is reused and
        // receives the new intent instead of a second instance.
        return Intent(context, VideoPlayerActivity::class.java).apply {
            // 清除可能存在的相同Activity实例
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP

            // Here tvId, mediaSource and episodeNum become Int extras when they are numeric, while
            // the home intents convert only episodeNum, so tvId reaches the receiver with a
            // different type depending on the path.
            putExtra("from_notification", true)

            // 添加数据，处理类型转换
            data.forEach { (key, value) ->
                when (key) {
                    "tvId", "mediaSource", "episodeNum" -> putIntOrStringExtra(this, key, value)
                    else -> putExtra(key, value)
                }
            }
        }
    }

    /**
     * 检查应用是否在前台
     */
    private fun isAppInForeground(context: Context): Boolean {
        return try {
            // Either signal is enough: any activity tracked by this manager counts as foreground.
            val isCustomForeground = ActivityManager.getInstance().activitySize() > 0

            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
            val processes = activityManager.runningAppProcesses
            val packageName = context.packageName

            // Lower importance values mean more important, so anything up to and including
            // foreground-service level passes; a null process list counts as false.
            val isSystemForeground = processes?.any { process ->
                process.processName == packageName &&
                        process.importance <=
                        android.app.ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE
            } ?: false

            LogUtils.d(TAG, "应用状态检查 - 自定义: $isCustomForeground, 系统: $isSystemForeground")
            isCustomForeground || isSystemForeground
        } catch (e: Exception) {
            LogUtils.e(TAG, "检查应用状态失败: $e")
            // A failed check returns false, which sends video notifications down the home path.
            false
        }
    }

    /**
     * 获取PendingIntent
     */
    private fun getActivityPendingIntent(context: Context, intent: Intent, requestCode: Int): PendingIntent {
        // FLAG_UPDATE_CURRENT replaces the extras of a matching PendingIntent with the same
        // request code; FLAG_IMMUTABLE stops the recipient from changing them.
        val flags = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

        return PendingIntent.getActivity(
            context,
            requestCode,
            intent,
            flags
        )
    }

    /**
     * 生成唯一的requestCode
     */
    private fun generateRequestCode(): Int {
        // Yields 1000, 1001, 1002 and so on; past Int.MAX_VALUE it wraps to negative values.
        return requestCodeCounter.getAndIncrement()
    }

    /**
     * 安全地添加Int或String类型的extra
     */
    private fun putIntOrStringExtra(intent: Intent, key: String, value: String?) {
        // A null value adds nothing; "12" is stored as Int 12, while "12a" or " 12" fails parsing
        // and is stored as the original String with a warning.
        if (value != null) {
            try {
                intent.putExtra(key, Integer.parseInt(value))
            } catch (e: NumberFormatException) {
                LogUtils.w(TAG, "无法转换 $key 为Int: $value")
                intent.putExtra(key, value)
            }
        }
    }
}
