package com.velrotor.kt.common.works

import android.content.Context
import com.velrotor.kt.core.utils.log.LogUtils

/**
 * 保活工具类
 * 提供保活相关的便捷方法
 */
object KeepAliveUtils {
    
    private const val keepAliveUtilsLogTag = "KeepAliveUtils"
    
    /**
     * 初始化保活功能
     * @param context 上下文
     */
    fun initKeepAlive(context: Context) {
        LogUtils.d(keepAliveUtilsLogTag, "初始化保活功能")
        // Starting replaces any existing work under the same name, so calling this more than once
        // still leaves a single job.
        startKeepAlive(context)
    }
    
    /**
     * 启动保活
     * @param context 上下文
     */
    fun startKeepAlive(context: Context) {
        LogUtils.d(keepAliveUtilsLogTag, "启动保活")
        KeepAliveManager.getInstance().startKeepAlive(context)
    }
    
    /**
     * 停止保活
     * @param context 上下文
     */
    fun stopKeepAlive(context: Context) {
        LogUtils.d(keepAliveUtilsLogTag, "停止保活")
        KeepAliveManager.getInstance().stopKeepAlive(context)
    }
    
    /**
     * 检查保活是否正在运行
     * @param context 上下文
     * @return 是否正在运行
     */
    fun isKeepAliveRunning(context: Context): Boolean {
        // Blocks the caller until WorkManager returns the work info.
        return KeepAliveManager.getInstance().isKeepAliveRunning(context)
    }
    
    /**
     * 获取保活状态
     * @param context 上下文
     * @return 保活状态
     */
    fun getKeepAliveStatus(context: Context): String {
        return KeepAliveManager.getInstance().getKeepAliveStatus(context)
    }
    
    /**
     * 获取保活详细信息
     * @param context 上下文
     * @return 保活信息
     */
    fun getKeepAliveInfo(context: Context): Map<String, Any> {
        return KeepAliveManager.getInstance().getKeepAliveInfo(context)
    }
    
    /**
     * 重启保活任务
     * @param context 上下文
     */
    fun restartKeepAlive(context: Context) {
        LogUtils.d(keepAliveUtilsLogTag, "重启保活任务")
        // The unique work is cancelled before a new request is enqueued under the same name, so
        // the fresh schedule starts from its first run.
        stopKeepAlive(context)
        startKeepAlive(context)
    }
}
