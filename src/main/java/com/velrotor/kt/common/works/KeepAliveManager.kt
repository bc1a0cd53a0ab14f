/*
 * Schedules, cancels and inspects one periodic WorkManager job that runs KeepAliveWorker under the
 * unique name "keep_alive_work". A double-checked singleton provides the only instance, and the
 * class holds no other state. Each method finds the job by that name through the application
 * context. The query methods block the calling thread until WorkManager's future returns.
 */
package com.velrotor.kt.common.works

import android.content.Context
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.velrotor.kt.core.utils.log.LogUtils
import java.util.concurrent.TimeUnit

/**
 * 保活管理器
 * 负责管理保活任务的启动、停止和状态监控
 */
class KeepAliveManager private constructor() {
    
    companion object {
        private const val keepAliveLogTag = "KeepAliveManager"
        private const val repeatIntervalMinutes = 15L // 每15分钟执行一次
        
        /**
         * Volatile makes a thread on the unsynchronized fast path see a fully built instance.
         */
        @Volatile
        private var instance: KeepAliveManager? = null
        
        fun getInstance(): KeepAliveManager {
            return instance ?: synchronized(this) {
                instance ?: KeepAliveManager().also { instance = it }
            }
        }
    }
    
    /**
     * 启动保活任务
     * @param context 上下文
     */
    fun startKeepAlive(context: Context) {
        LogUtils.d(keepAliveLogTag, "启动保活任务")
        
        val constraints = Constraints.Builder()
            .setRequiresBatteryNotLow(false) // 允许在电量不足时执行
            .setRequiresCharging(false) // 允许在非充电状态下执行
            .build()
        
        // WorkManager runs periodic work no more often than every 15 minutes, so the interval is
        // already at its minimum. If the worker asks to retry, the waits grow linearly: 30, 60, 90
        // seconds.
        val workRequest = PeriodicWorkRequestBuilder<KeepAliveWorker>(
            repeatIntervalMinutes, TimeUnit.MINUTES
        )
            .setConstraints(constraints)
            .setBackoffCriteria(
                BackoffPolicy.LINEAR,
                30000L, TimeUnit.MILLISECONDS
            )
            .build()
        
        // REPLACE cancels any existing job under this name and enqueues a fresh one, so two calls
        // leave a single job whose period starts over.
        WorkManager.getInstance(context.applicationContext)
            .enqueueUniquePeriodicWork(
                "keep_alive_work",
                ExistingPeriodicWorkPolicy.REPLACE,
                workRequest
            )
        
        LogUtils.d(keepAliveLogTag, "保活任务已调度")
    }
    
    /**
     * 停止保活任务
     * @param context 上下文
     */
    fun stopKeepAlive(context: Context) {
        LogUtils.d(keepAliveLogTag, "停止保活任务")
        
        WorkManager.getInstance(context.applicationContext)
            .cancelUniqueWork("keep_alive_work")
        
        LogUtils.d(keepAliveLogTag, "保活任务已取消")
    }
    
    /**
     * 检查保活任务是否正在运行
     * @param context 上下文
     * @return 是否正在运行
     */
    fun isKeepAliveRunning(context: Context): Boolean {
        val workInfos = WorkManager.getInstance(context.applicationContext)
            .getWorkInfosForUniqueWork("keep_alive_work")
            .get()
        
        // Any state that is not finished counts as running, including ENQUEUED between runs and
        // BLOCKED; an empty list gives false.
        return workInfos.any { it.state.isFinished.not() }
    }
    
    /**
     * 获取保活任务状态
     * @param context 上下文
     * @return 任务状态
     */
    fun getKeepAliveStatus(context: Context): String {
        val workInfos = WorkManager.getInstance(context.applicationContext)
            .getWorkInfosForUniqueWork("keep_alive_work")
            .get()
        
        // Only the first entry is read; when no job is scheduled the result is "UNKNOWN".
        val workInfo = workInfos.firstOrNull()
        return workInfo?.state?.name ?: "UNKNOWN"
    }
    
    /**
     * 获取详细的保活任务信息
     * @param context 上下文
     * @return 详细信息
     */
    fun getKeepAliveInfo(context: Context): Map<String, Any> {
        val workInfos = WorkManager.getInstance(context.applicationContext)
            .getWorkInfosForUniqueWork("keep_alive_work")
            .get()
        
        val workInfo = workInfos.firstOrNull()
        
        // When no job exists or the output keys are missing, the map falls back to false,
        // "UNKNOWN", "N/A" and 0 instead of failing.
        return mapOf(
            "isRunning" to (workInfo?.state?.isFinished?.not() ?: false),
            "state" to (workInfo?.state?.name ?: "UNKNOWN"),
            "lastRunTime" to (workInfo?.outputData?.getString("lastRunTime") ?: "N/A"),
            "runCount" to (workInfo?.outputData?.getInt("runCount", 0) ?: 0)
        )
    }
}
