/*
 * Fetches one subtitle URL and parses it as SRT. On success it caches the entries in memory and
 * the raw text on disk, under a key derived from the URL, then returns the entries. Failures
 * return null and record the URL in lists the caller shares, which are locked because concurrent
 * fetches may share them; cancellation is rethrown.
 */
package com.velrotor.kt.core.manger

import com.velrotor.kt.core.datamanger.bean.SubtitleEntry
import com.velrotor.kt.core.utils.log.LogUtils

import java.net.URI
import java.util.concurrent.CancellationException

import org.json.JSONObject

// 请求字幕内容
internal suspend fun fetchSubtitle(
    url: String,
    successUrls: MutableList<String>, // 成功列表
    failedUrls: MutableList<String>, // 失败列表
    exceptionList: MutableList<JSONObject>
): List<SubtitleEntry>? {
    return try {
        LogUtils.d("SubtitleManager", "🔄 开始请求字幕: $url")
        val content = SubtitleManager.requestSubtitleContent(url)
        val entries = SubtitleManager.parseSrt(content)
        LogUtils.d("SubtitleManager", "✅ 字幕请求成功: $url : $entries")
        val key = SubtitleManager.extractPath(url)
        LogUtils.d("SubtitleManager", "💾 缓存到内存: $key")
        SubtitleManager.subtitleCache[key] = entries
        SubtitleManager.logCacheSize()
        SubtitleManager.saveToDiskCache(key, content)
        // 线程安全地添加到成功列表
        synchronized(successUrls) {
            successUrls.add(url) // 成功则加入列表
        }
        entries
    }catch (e: CancellationException) {
        // 协程被取消异常，按取消处理而不是当失败处理
        LogUtils.d("SubtitleManager", "🔄 字幕请求被取消: $url")
        // Placed before the generic catch because CancellationException is an Exception and would
        // otherwise count as a failure.
        throw e
    }catch (e: Exception) {
        LogUtils.d("SubtitleManager", "❌ 字幕请求失败: $url: ${e.message}")
        synchronized(failedUrls) {
            // 检查是否已经存在该 URL
            if (!failedUrls.contains(url)) {
                failedUrls.add(url)
                exceptionList.add(JSONObject().also { jsonObject ->
                    jsonObject.put("url", try {
                        // Falls back to the whole URL if it cannot be parsed.
                        URI(url).host
                    } catch (e: Exception) {
                        url
                    })
                    jsonObject.put("msg", e.message)
                })
            }
        }
        null
    }
}
