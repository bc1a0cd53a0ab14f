/*
 * Loads subtitle entries from a list of URLs within a total time limit and sends the result to
 * onSuccess or onError. It first launches a concurrent job for the primary cache key and marks the
 * first URL as loading. It then waits on loadSubtitleEntries, which gets three shared lists for
 * successful URLs, failed URLs and failure records. After a timeout or other exception, those
 * lists decide whether reportLoadException is called as well as onError. The loading mark is
 * removed on every exit.
 */
package com.velrotor.kt.core.manger

import com.velrotor.kt.core.datamanger.bean.SubtitleEntry
import com.velrotor.kt.core.utils.log.LogUtils

import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

import org.json.JSONArray

// --- 并发加载主逻辑 ---
internal suspend fun CoroutineScope.loadSubtitlesWithRace(
    validUrls: List<String>,
    timeoutMs: Long,
    onSuccess: (List<SubtitleEntry>) -> Unit,
    onError: (Exception) -> Unit,
    primaryCacheKey: String,
    isRace: Boolean  // 是否是竞争式加载
) {
    // These lists are handed to loadSubtitleEntries and read afterwards to judge whether every URL
    // failed.
    val successfulOrder = mutableListOf<String>()
    val failedUrls = mutableListOf<String>()
    val failedResults = mutableListOf<Any>()

    // 启动异步任务处理主缓存键对应的结果
    launch {
        // Launched in the receiver scope, so it runs alongside the load below instead of before
        // it.
        SubtitleManager.cachePrimaryResult(primaryCacheKey, onSuccess)
    }

    try {
        LogUtils.d("SubtitleManager", "🔐 [测试] 进入 try 块，准备添加加载状态")
        // 在try块内添加到加载状态，确保finally块一定会执行移除
        SubtitleManager.addLoadingUrl(validUrls.first())
        LogUtils.d("SubtitleManager", "🚀 [测试] 开始执行字幕加载逻辑，当前加载中数量: ${SubtitleManager.loadingUrls.size}")

        // 使用 withTimeout 确保总耗时不超过 timeoutMs
        val entries = withTimeout(timeoutMs) {
            SubtitleManager.loadSubtitleEntries(
                validUrls,
                successfulOrder,
                failedUrls,
                failedResults
            )
        }

        onSuccess(entries)

    } catch (e: TimeoutCancellationException) {
        // 超时异常：所有请求都失败时额外上报失败情况
        synchronized(failedUrls) {
            // With 3 URLs, 3 failures and no success, the failure is reported. With 2 of 3 failed,
            // only onError runs.
            if (failedUrls.size == validUrls.size && successfulOrder.isEmpty()) {
                LogUtils.e("SubtitleManager", "所有字幕请求都超时了")
                onError(e)

                // 所有请求都失败了，上报失败情况
                val failedUrl = validUrls.firstOrNull()
                // 如果 failedResults 中有失败记录，使用它
                // 否则使用异常消息作为失败结果
                val finalFailedResults = if (failedResults.isNotEmpty()) {
                    // Serializes the collected failure records as a JSON array string.
                    JSONArray(failedResults).toString()
                } else {
                    e.message ?: "All subtitle requests failed"
                }
                // isRace is passed through so the report tells a race load apart from other loads.
                SubtitleManager.reportLoadException(failedUrl, finalFailedResults, isRace)
            } else {
                // 还有部分请求未完成或已有成功请求，只记录日志并回调 onError
                LogUtils.d("SubtitleManager", "部分请求失败或已有成功请求，忽略超时异常。失败: ${failedUrls.size}/${validUrls.size}, 成功: ${successfulOrder.size}")
                onError(e)
            }
        }
    } catch (e: CancellationException) {
        // 协程取消异常：记录日志并回调 onError
        LogUtils.d("SubtitleManager", "字幕请求被主动取消")
        onError(e)
    } catch (e: Exception) {
        // 其他异常：所有请求都失败时额外上报失败情况
        synchronized(failedUrls) {
            if (failedUrls.size == validUrls.size && successfulOrder.isEmpty()) {
                LogUtils.e("SubtitleManager", "所有字幕请求都失败了: ${e.message}")
                onError(e)

                // 所有请求都失败了，上报失败情况
                val failedUrl = validUrls.firstOrNull()
                // 如果 failedResults 中有失败记录，使用它
                // 否则使用异常消息作为失败结果
                val finalFailedResults = if (failedResults.isNotEmpty()) {
                    JSONArray(failedResults).toString()
                } else {
                    e.message ?: "All subtitle requests failed"
                }
                SubtitleManager.reportLoadException(failedUrl, finalFailedResults, isRace)
            } else {
                // 部分请求失败或已有成功请求，只记录日志并回调 onError
                LogUtils.d("SubtitleManager", "部分请求失败或已有成功请求，忽略异常。失败: ${failedUrls.size}/${validUrls.size}, 成功: ${successfulOrder.size}")
                onError(e)
            }
        }
    } finally {
        // 无论成功、失败还是超时，都从 loadingUrls 中移除该 URL
        LogUtils.d("SubtitleManager", "🧹 [测试] 进入 finally 块，准备清理加载状态")
        try {
            // The inner try keeps an exception during removal from replacing the outcome of the
            // load.
            SubtitleManager.removeLoadingUrl(validUrls.first())
            LogUtils.d("SubtitleManager", "✅ [测试] finally 块执行完成，加载状态已清理")
        } catch (e: Exception) {
            LogUtils.e("SubtitleManager", "⚠️ [测试] 移除加载状态失败: ${e.message}")
            e.printStackTrace()
        }
    }
}
