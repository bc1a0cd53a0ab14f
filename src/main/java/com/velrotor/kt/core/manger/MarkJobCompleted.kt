/*
 * Records a deferred job as completed and passes its result through unchanged, where null means
 * the fetch failed.
 */
package com.velrotor.kt.core.manger

import com.velrotor.kt.core.datamanger.bean.SubtitleEntry
import com.velrotor.kt.core.utils.log.LogUtils

import kotlinx.coroutines.Deferred

// 标记任务完成的辅助函数
internal suspend fun markJobCompleted(
    list: List<SubtitleEntry>?,
    completedJobs: MutableSet<Deferred<List<SubtitleEntry>>>,
    job: Deferred<List<SubtitleEntry>>
) = list.also {
    // This is a set, so marking the same job twice has no effect.
    completedJobs.add(job)
    LogUtils.d("SubtitleManager", "✅ 任务完成，标记为已完成。结果: ${if (it != null) "成功" else "失败"}")
}
