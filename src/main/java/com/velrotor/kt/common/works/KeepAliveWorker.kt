package com.velrotor.kt.common.works

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.utils.log.LogUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The periodic keep-alive work that KeepAliveManager schedules: each run records its time and
 * counts itself, and hands both back as its output ("lastRunTime", "runCount").
 */
class KeepAliveWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    override fun doWork(): Result {
        val lastRunTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(Date())
        val runCount = SPUtils.getInt(KEY_RUN_COUNT) + 1
        SPUtils.putInt(KEY_RUN_COUNT, runCount)
        SPUtils.putString(KEY_LAST_RUN_TIME, lastRunTime)
        LogUtils.d("KeepAliveWorker", "保活任务执行 $runCount $lastRunTime")
        return Result.success(workDataOf("lastRunTime" to lastRunTime, "runCount" to runCount))
    }

    companion object {
        const val KEY_RUN_COUNT = "keep_alive_run_count"
        const val KEY_LAST_RUN_TIME = "keep_alive_last_run_time"
    }
}
