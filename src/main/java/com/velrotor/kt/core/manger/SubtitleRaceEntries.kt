/*
 * Races subtitle loads for several URLs and returns the first non-null entry list, cancelling the
 * rest. Each URL gets its own async job running loadSubtitleJob, and every job shares the same
 * success list, failure list and exception holder. A select loop waits only on jobs not yet in
 * completedJobs, and each onAwait handler marks its job before passing the result through
 * awaitedResult. A null outcome means the loop keeps waiting, and it is capped at ten rounds per
 * job. If no usable result is found, the function throws.
 */
package com.velrotor.kt.core.manger

import com.velrotor.kt.core.datamanger.bean.SubtitleEntry
import com.velrotor.kt.core.utils.log.LogUtils

import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.selects.select

import org.json.JSONObject

private suspend fun loadSubtitlesWithRaceEntries(
    validUrls: List<String>,
    successUrls:MutableList<String>,
    failedUrls:MutableList<String>,
    exceptionList: Ref.ObjectRef<List<JSONObject?>?>
): List<SubtitleEntry?> = coroutineScope {
    // All jobs start at once inside the coroutineScope, so they run in parallel and the function
    // cannot return until every child has finished or been cancelled.
    val jobs = validUrls.map { url ->
        async {
            loadSubtitleJob(url,successUrls,failedUrls,exceptionList)
        }
    }

    val result = Ref.ObjectRef<List<SubtitleEntry?>?>()
    val completedJobs = mutableSetOf<Deferred<List<SubtitleEntry?>?>>()
    var loopCount = 0
    // With 3 URLs the cap is 30 rounds; with no URLs it is 0, the while loop never runs and the
    // throw at the end fires.
    val maxLoops = jobs.size * 10 // 🔥 防止死循环

    // The loop stops as soon as a result is stored or every job has been recorded in
    // completedJobs.
    while (result.element == null && completedJobs.size < jobs.size) {
        loopCount++
        if (loopCount > maxLoops) {
            LogUtils.e("SubtitleManager", "⚠️ 检测到可能的死循环，强制退出。循环次数: $loopCount, 已完成: ${completedJobs.size}/${jobs.size}")
            break
        }

        // 🔥 先过滤掉已完成的任务
        val remainingJobs = jobs.filter { job ->
            job !in completedJobs
        }

        if (remainingJobs.isEmpty()) {
            LogUtils.d("SubtitleManager", "所有任务已处理完毕，退出循环")
            break
        }

        LogUtils.d("SubtitleManager", "🔄 循环第 $loopCount 次，剩余任务: ${remainingJobs.size}, 已完成: ${completedJobs.size}/${jobs.size}")

        try {
            // The select resumes with the value of whichever remaining job finishes first, as
            // returned by awaitedResult; a job that failed throws here instead and lands in the
            // handlers below.
            val selectedResult = select<List<SubtitleEntry?>?> {
                remainingJobs.forEach { job ->
                    job.onAwait { jobResult ->
                        // 🔥 第一步：立即标记任务完成
                        completedJobs.add(job)

                        // 🔥 第二步：检查结果
                        awaitedResult(completedJobs,job,jobResult)

                    }
                }
            }

            when {
                selectedResult != null -> {
                    LogUtils.d("SubtitleManager", "🏆 找到成功任务，取消其他任务")
                    result.element = selectedResult

                    // 取消其他正在运行的任务
                    jobs.forEach { job ->
                        if (!completedJobs.contains(job) && !job.isCompleted) {
                            // Only jobs still running are cancelled, so a winner's finished
                            // siblings keep their state.
                            job.cancel()
                            LogUtils.d("SubtitleManager", "取消其他字幕请求任务")
                        }
                    }
                }
                else -> {
                    // 任务返回 null，说明失败了，继续等待其他任务
                    LogUtils.d("SubtitleManager", "任务返回 null（失败），继续等待其他任务")
                }
            }
        } catch (e: CancellationException) {
            // If the enclosing scope itself is cancelled, the exception is rethrown; otherwise any
            // finished jobs the handler missed are recorded so they are not selected again.
            if (!isActive) throw e
            LogUtils.d("SubtitleManager", "⚠️ Select 被取消: ${e.message}")
            // 检查所有任务，修复可能的状态不一致
            jobs.forEach { job ->
                if (job.isCompleted && !completedJobs.contains(job)) {
                    completedJobs.add(job)
                    LogUtils.d("SubtitleManager", "🔧 修复：标记已完成但未记录的任务")
                }
            }
        } catch (e: Exception) {
            LogUtils.e("SubtitleManager", "⚠️ Select 异常: ${e.javaClass.simpleName} - ${e.message}")
            e.printStackTrace()

            // 🔥 即使发生异常，也要检查所有任务的完成状态
            var fixedCount = 0
            jobs.forEach { job ->
                if (job.isCompleted && !completedJobs.contains(job)) {
                    completedJobs.add(job)
                    fixedCount++

                    // 如果找到成功的结果，记录下来
                    try {
                        // getCompleted returns a finished job's value or throws that job's
                        // exception, so a failed job is only logged.
                        val jobResult = job.getCompleted()
                        if (jobResult != null && result.element == null) {
                            result.element = jobResult
                            LogUtils.d("SubtitleManager", "🔧 从异常恢复中找到成功结果")
                        }
                    } catch (jobError: Exception) {
                        LogUtils.d("SubtitleManager", "Job 失败: ${jobError.message}")
                        // Job 失败，继续检查其他 job
                    }
                }
            }

            // When nothing new was recorded, the first remaining job is marked anyway so
            // completedJobs grows every round.
            if (fixedCount > 0) {
                LogUtils.d("SubtitleManager", "🔧 异常恢复：标记了 $fixedCount 个已完成但未记录的任务")
            } else if (remainingJobs.isNotEmpty()) {
                // 🔥 如果还是没标记，强制标记第一个剩余任务
                completedJobs.add(remainingJobs.first())
                LogUtils.e("SubtitleManager", "🔧 强制标记一个任务以避免死循环")
            }
        }
    }

    LogUtils.d("SubtitleManager", "📊 循环结束统计 - 总循环次数: $loopCount, 已完成: ${completedJobs.size}/${jobs.size}, 找到结果: ${result.element != null}")

    // A null result after the loop, from all-null results, the round cap or an empty URL list,
    // becomes an exception.
    result.element ?: throw Exception("All subtitle requests failed")
}
