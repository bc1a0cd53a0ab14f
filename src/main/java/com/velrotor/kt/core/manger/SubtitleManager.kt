/*
 * Loads subtitle cues from one or more URLs, racing the requests against each other and caching
 * the parsed result in an in-memory LRU and the raw text in files under the app cache directory,
 * both keyed by URL path. loadSubtitlesWithRace first checks memory, then launches one request per
 * URL; each request can read the disk file, mark its URL as loading, fetch the body through
 * OkHttp, save it to disk and parse it with parseSrt. The first finished request decides the
 * outcome, which goes to the memory cache and to onSuccess, or to onError and reportLoadException.
 * loadingUrls is shared state: a URL already marked there is fetched without any disk read, disk
 * write or marking. findSubtitleForTime and parseSubtitleUrl are standalone helpers over parsed
 * entries and subtitle file names.
 */
package com.velrotor.kt.core.manger

import android.os.Bundle

import com.velrotor.kt.core.datamanger.bean.SubtitleEntry
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.firebase.FirebaseRemoteConfigManager
import com.velrotor.kt.core.firebase.RateConfigManager
import com.velrotor.kt.core.network.NetRequestManger
import com.velrotor.kt.core.network.mscommon.StaticResourceNetworkApi
import com.velrotor.kt.core.utils.ext.appCxt
import com.velrotor.kt.core.utils.ext.getAppVersionName
import com.velrotor.kt.core.utils.log.LogUtils

import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.util.concurrent.TimeUnit

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.selects.select
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject

object SubtitleManager {
    
    private const val TAG = "SubtitleManager"
    
    /**
     * 字幕缓存LRU
     */
    private const val MAX_CACHE_SIZE = 100 
    /**
     * accessOrder is true, so get() also counts as a use. Once a put makes the size 101, the least
     * recently used entry is evicted. Synchronized: racing loads put from IO threads while the
     * caller's thread reads.
     */
    internal val subtitleCache: MutableMap<String, List<SubtitleEntry>> = java.util.Collections.synchronizedMap(object : LinkedHashMap<String, List<SubtitleEntry>>(MAX_CACHE_SIZE, 0.75f, true) {
        override fun removeEldestEntry(eldest: MutableMap.MutableEntry<String, List<SubtitleEntry>>?): Boolean {
            return size > MAX_CACHE_SIZE
        }
    })

    /**
     * 正在加载的URL集合
     */
    private val loadingUrls = java.util.concurrent.ConcurrentHashMap.newKeySet<String>()


    /** 默认超时 */
    private const val DEFAULT_RACE_TIMEOUT_MS = 35000L

    /**
     * 提取URL的path部分（去掉HOST）
     */
    internal fun extractPath(url: String): String {
        return try {
            val uri = java.net.URI(url)
            uri.path
        } catch (e: Exception) {
            // 解析失败时返回原URL
            url
        }
    }
    
    /**
     * 添加到加载中的URL集合
     */
    fun addLoadingUrl(url: String) {
        // The set holds path keys, not counts: two loads of the same path share one marker, and
        // the first removal clears it for both.
        val pathKey = extractPath(url)
        loadingUrls.add(pathKey)
        LogUtils.d(TAG, "📝 添加加载中的字幕: $pathKey, 当前加载中数量: ${loadingUrls.size}")
    }

    /**
     * 移除加载中的URL
     */
    fun removeLoadingUrl(url: String) {
        val pathKey = extractPath(url)
        loadingUrls.remove(pathKey)
        LogUtils.d(TAG, "🗑️ 移除加载中的字幕: $pathKey, 当前加载中数量: ${loadingUrls.size}")
    }


    internal fun logCacheSize() {
        LogUtils.d(TAG, "cleanCache == 缓存数量 ${subtitleCache.size}")
    }

    // ========== 磁盘缓存相关 ==========

    /**
     * 计算URL的MD5（hex）
     */
    private fun md5Hex(url: String): String {
        // Each digest byte is written as two lowercase hex digits, high nibble first; for example,
        // byte 0x0a gives v = 10, then "0" and then "a". The 16-byte MD5 digest therefore yields a
        // 32-character name.
        val md = MessageDigest.getInstance("MD5")
        val digest = md.digest(url.toByteArray(Charsets.UTF_8))
        val sb = StringBuilder(digest.size * 2)
        for (b in digest) {
            val v = b.toInt() and 0xff
            sb.append(Integer.toHexString(v shr 4))
            sb.append(Integer.toHexString(v and 0x0f))
        }
        return sb.toString()
    }

    /**
     * 获取字幕的本地缓存文件
     */
    private fun getCacheFile(url: String): File {
        // The result of mkdirs is not checked; if the directory is missing, exists() then returns
        // false on read and the write throws, which the callers catch.
        val dir = File(appCxt.cacheDir, "subtitle_cache")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The file name depends only on the key passed in, and every caller passes a path key, so
        // one path always maps to one file.
        val name = "${md5Hex(url)}.vtt"
        return File(dir, name)
    }

    /**
     * 从本地缓存加载字幕
     */
    private fun loadFromDiskCache(url: String): List<SubtitleEntry>? {
        // Returns null for a missing file, blank content, or any throwable, including a bad
        // timestamp thrown by parseSrt. It can return an empty list when no cue has text.
        return try {
            val file = getCacheFile(url)
            if (!file.exists()) return null

            val content = file.readText()
            if (content.isBlank()) {
                LogUtils.d(TAG, "本地字幕缓存为空: ${file.absolutePath}")
                return null
            }
            parseSrt(content)
        } catch (e: Throwable) {
            LogUtils.e(TAG, "读取字幕本地缓存失败: ${e.message}")
            null
        }
    }

    /**
     * 保存字幕到本地缓存
     */
    internal fun saveToDiskCache(url: String, content: String) {
        // writeText replaces the whole file. Racing requests can each write the same key, and the
        // last write stays. Failures are only logged.
        try {
            val file = getCacheFile(url)
            file.writeText(content)
            LogUtils.d(TAG, "💾 保存字幕到本地缓存: ${file.absolutePath}")
        } catch (e: Throwable) {
            LogUtils.e(TAG, "保存字幕到本地缓存失败: ${e.message}")
        }
    }

    /**
     * 根据播放时间查找对应的字幕文本和索引
     */
    fun findSubtitleForTime(
        entries: List<SubtitleEntry>,
        currentTimeMs: Long
    ): Map<String, String> {
        // Linear scan with inclusive bounds, so when one cue ends at the same millisecond the next
        // starts, the earlier cue wins. No match gives an empty map rather than null.
        entries.forEachIndexed { index, entry ->
            if (currentTimeMs in entry.startTime..entry.endTime) {
                return mapOf(
                    "index" to index.toString(),
                    "content" to entry.text
                )
            }
        }
        return emptyMap()
    }

    /**
     * 解析字幕URL，提取多语言信息
     * 格式：短剧ID_集数_语言代码.vtt
     */
    fun parseSubtitleUrl(url: String?): List<String>? {
        if (url.isNullOrEmpty()) return null
        return try {
            // 提取文件名部分（去掉路径和扩展名）
            val fileName = url.substringAfterLast("/")
                .substringBeforeLast(".")
            // "123_5_en" splits into three parts: id "123", episode "5", language "en". With four
            // parts the second is the episode and the fourth the language, and the third is
            // dropped. Five or more parts take the app's current language, and fewer than three
            // give null.
            val parts = fileName.split("_")
            if (parts.size >= 3) {
                val tvId = parts[0]
                val episode = parts[1]
                val lang = when {
                    parts.size == 3 -> parts[2]
                    parts.size == 4 -> parts[3]
                    else -> LanguageManager.getInstance().getCurrentLanguage()
                }
                listOf(tvId, episode, lang)
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    
    /**
     * 带竞速与缓存的字幕加载入口
     */
    fun loadSubtitlesWithRace(
        scope: CoroutineScope,
        urls: List<String>,
        onSuccess: (List<SubtitleEntry>) -> Unit,
        onError: (Exception) -> Unit = { it.printStackTrace() },
        timeoutMs: Long = DEFAULT_RACE_TIMEOUT_MS,
        reportLogs: Boolean = true
    ): Job? {
        // Empty input returns null without calling either callback.
        if (urls.isEmpty()) {
            return null
        }
        val nonEmpty = urls.filter { it.isNotEmpty() }
        if (nonEmpty.isEmpty()) return null

        //1.如果缓存中有，直接回调返回
        for (u in nonEmpty) {
            val pathKey = extractPath(u)
            subtitleCache.get(pathKey)?.let { cached ->
                onSuccess(cached)
                return null
            }
        }
        //2.如果没有，加载网络、并缓存
        val primaryCacheKey: String = extractPath(nonEmpty.first())

        // supervisorScope keeps one failed request from cancelling its siblings or this coroutine.
        // Each failure surfaces only through await in the race below.
        return scope.launch(Dispatchers.IO) {
            supervisorScope {
                val deferreds = nonEmpty.map { u ->
                    async {
                        val content: String
                        //3.正在加载的URL，不做竞速缓存
                        if (isUrlLoading(u)) {
                            // An in-flight URL is requested without the disk read, the marker or
                            // the disk save, and its failure is not reported here.
                            content = requestSubtitleContent(u)
                        } else {
                            //先拉一遍本地缓存
                            val localEntries = loadFromDiskCache(primaryCacheKey)
                            if (!localEntries.isNullOrEmpty()) {
                                subtitleCache.put(primaryCacheKey, localEntries)
                                logCacheSize()
                                LogUtils.d(TAG, "💾 命中本地字幕缓存: $primaryCacheKey")
                                withContext(Dispatchers.Main) { onSuccess(localEntries) }
                            } else {
                                LogUtils.d(TAG, "💾 未命中本地字幕缓存: $primaryCacheKey")
                            }
                            // The marker is set before the request, and the finally block removes
                            // it on success, failure or cancellation.
                            addLoadingUrl(u)
                            try {
                                content = requestSubtitleContent(u)
                                //4.拉取到网络缓存并保存到本地缓存
                                saveToDiskCache(primaryCacheKey, content)
                            } catch (e: Exception) {
                                if (reportLogs) {
                                    // isFirstTry = true makes the report's isRetry false. The race
                                    // can still succeed through another URL after this report.
                                    reportLoadException(u, e.message, isFirstTry = true)
                                }
                                throw e
                            } finally {
                                removeLoadingUrl(u)
                            }
                        }
                        // A parse exception fails this request like a network error. An empty list
                        // is a normal result and ends the race.
                        return@async parseSrt(content)
                    }
                }
                try {
                    // 竞速获取结果，并设置超时
                    val result = withTimeout(timeoutMs) {
                        // The first deferred to return decides the race; a failure counts
                        // only once every request has failed, and then the last one is thrown. On
                        // success the other requests are not cancelled; supervisorScope waits for
                        // them, and each may still write the disk cache.
                        var pending = deferreds
                        var first: List<SubtitleEntry>? = null
                        while (first == null) {
                            // onJoin fires when a deferred finishes, whether it succeeded or
                            // failed, and select returns the first such deferred.
                            val done = select<Deferred<List<SubtitleEntry>>> {
                                pending.forEach { deferred -> deferred.onJoin { deferred } }
                            }
                            // The finished deferred is removed, otherwise its already completed
                            // join would be selected again on every loop.
                            pending = pending - done
                            first = try { done.await() } catch (e: Exception) { if (pending.isEmpty()) throw e else null }
                        }
                        first
                    }
                    // An empty list from the first finished request leads to onError, even when
                    // other requests are still running. They are cancelled first.
                    if (result.isNotEmpty()) {
                        //5.拉取到网络缓存并保存到内存缓存
                        subtitleCache.put(primaryCacheKey, result)
                        logCacheSize()
                        withContext(Dispatchers.Main) {
                            onSuccess(result)
                        }
                    } else {
                        deferreds.forEach { it.cancel() }
                        withContext(Dispatchers.Main) {
                            onError(IOException("请求字幕回应为空：$nonEmpty"))
                        }
                        if (reportLogs) {
                            reportLoadException(primaryCacheKey, "请求字幕回应为空")
                        }
                    }
                } catch (e: Exception) {
                    //取消所有网络请求
                    deferreds.forEach { it.cancel() }
                    // withTimeout throws TimeoutCancellationException, and the message then lists
                    // every URL that was tried.
                    val errorMessage = if (e is TimeoutCancellationException) "字幕请求超时: ${nonEmpty.joinToString(",")}"
                    else e.message
                    // An IOException from the last failed request is passed through as is. Any
                    // other exception is wrapped, keeping its message.
                    val finalException = e as? IOException ?: IOException(errorMessage)

                    withContext(Dispatchers.Main) {
                        onError(finalException)
                    }
                    if (reportLogs) {
                        // The report gets a path rather than a full URL, which parseSubtitleUrl
                        // accepts because it only reads the part after the last slash.
                        reportLoadException(primaryCacheKey, errorMessage)
                    }
                }
            }
        }
    }
    /**
     * 通过网上字幕URL获取内容
     */
    internal suspend fun requestSubtitleContent(url: String): String {
        // The callback runs on an OkHttp thread. Cancelling the coroutine cancels the call, and
        // the late onFailure is then ignored because the cancelled continuation counts as
        // completed.
        return suspendCancellableCoroutine { cont ->
            val request = Request.Builder().url(url).build()
            val call = StaticResourceNetworkApi.INSTANCE.okHttpClient.newCall(request)
            cont.invokeOnCancellation { call.cancel() }
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    if (!cont.isCompleted)
                    cont.resumeWithException(e)
                }
                override fun onResponse(call: Call, response: Response) {
                    // An empty or unreadable body counts as a failure.
                    val body = runCatching { response.body?.string() }.getOrNull().orEmpty()
                    if (response.isSuccessful && body.isNotEmpty()) {
                        cont.resume(body)
                        return
                    }
                    // Closing the response releases the connection when the body was not fully
                    // consumed.
                    response.close()
                    if (!cont.isCompleted)
                    cont.resumeWithException(IOException("response.body : $body"))
                }
            })
        }
    }

    /**
     * 解析字幕文件内容
     */
    internal fun parseSrt(content: String): List<SubtitleEntry> {
        // Reads cue blocks: the first line is skipped as a header. For "WEBVTT", "", "1",
        // "00:00:01.000 --> 00:00:02.500", "Hello", "World", the blank line and the number "1" are
        // ignored, the timestamp opens the entry (1000, 2500), and the two text lines make
        // "Hello\nWorld".
        val subtitleList = mutableListOf<SubtitleEntry>()
        
        val lines = content.lines()
        var currentEntry: SubtitleEntry? = null
        val textBuilder = StringBuilder()
        var skipNextLine = true // 跳过首行
        var hasValidTimestamp = false // 标记当前条目是否有有效时间戳
        
        for (line in lines) {
            when {
                // 首行直接跳过
                skipNextLine -> {
                    skipNextLine = false
                    continue
                }
                
                // 空行，重置时间戳状态
                line.isBlank() -> {
                    // After a blank line, lines such as the next cue number are ignored. The entry
                    // is only saved at the next timestamp line or at the end of the content.
                    hasValidTimestamp = false
                }
                
                // 包含箭头符号，是时间戳行
                line.contains("-->") -> {
                    // 保存前一个条目
                    if (currentEntry != null && textBuilder.isNotEmpty()) {
                        val finalText = textBuilder.toString().trim()
                        subtitleList.add(currentEntry.copy(text = finalText))
                        textBuilder.clear()
                        currentEntry = null
                    }
                    
                    // 解析新的时间戳
                    val times = line.split("-->")
                    // A line with more than one arrow splits into three or more parts and opens no
                    // entry.
                    if (times.size == 2) {
                        val startTime = parseTimestamp(times[0].trim())
                        // Only the first token after the arrow is read, so "00:00:02.500
                        // align:start" gives 2500 and the cue settings are ignored.
                        val endTime = parseTimestamp(times[1].trim().split(Regex("\\s+"))[0])
                        currentEntry = SubtitleEntry(startTime, endTime, "")
                        hasValidTimestamp = true
                    }
                }
                
                // 其他情况，如果有有效时间戳，视为文本内容
                currentEntry != null && hasValidTimestamp -> {
                    // Text lines are trimmed and joined with newlines.
                    if (textBuilder.isNotEmpty()) {
                        textBuilder.append("\n")
                    }
                    textBuilder.append(line.trim())
                }
                
                // 其他情况忽略
                else -> {
                    // 忽略序号数字行等其他内容
                }
            }
        }
        
        // 处理最后一个条目
        if (currentEntry != null && textBuilder.isNotEmpty()) {
            // The last cue has no following timestamp to flush it, so it is saved after the loop.
            val finalText = textBuilder.toString().trim()
            subtitleList.add(currentEntry.copy(text = finalText))
            textBuilder.clear()
        }
        
        return subtitleList
    }
    
    /**
     * 解析时间戳
     */
    private fun parseTimestamp(timestamp: String): Long {
        // A two-part time gets a zero hour in front: "02:03.456" becomes ["0", "02", "03.456"],
        // which gives 123456 ms.
        val parts = timestamp.split(":").let { if (it.size == 2) listOf("0") + it else it }
        // HH:MM:SS.mmm or MM:SS.mmm is read. "01:02:03.456" gives 3600000 + 120000 + 3000 + 456 = 3723456.
        // Any other count of colon parts gives 0, and a malformed number throws to the caller.
        return if (parts.size == 3) {
            val hours = parts[0].toLong()
            val minutes = parts[1].toLong()
            val seconds = parts[2].split(".")[0].toLong()
            val milliseconds = parts[2].split(".")[1].toLong()
            
            TimeUnit.HOURS.toMillis(hours) +
            TimeUnit.MINUTES.toMillis(minutes) +
            TimeUnit.SECONDS.toMillis(seconds) +
            milliseconds
        } else {
            0L
        }
    }
    
    // ===== 对外辅助方法 =====
    /**
     * 上报加载字幕异常日志
     */
    fun reportLoadException(url: String?, exception: String?, isFirstTry: Boolean = false) {
        // A null URL, or one that parseSubtitleUrl rejects, sends nothing at all.
        if (url == null) return
        try {
            val params = parseSubtitleUrl(url)
            if (params != null) {
                val bundle = Bundle()
                // URLs containing "_short_" put the second part under svId; all other URLs put it
                // under videoIndex.
                if (url.contains("_short_")) {
                    bundle.putString("tvId", params[0])
                    bundle.putString("svId", params[1])
                } else {
                    bundle.putString("tvId", params[0])
                    bundle.putString("videoIndex", params[1])
                }
                bundle.putString("languageCode", params[2])
                // The default isFirstTry = false marks race-level reports as retries. Only the
                // per-request report inside the race passes true.
                bundle.putBoolean("isRetry", !isFirstTry)

                // 上报事件
                AnalyticsManager.getInstance().logEvent("load_subtitle_exception", bundle)

                // The JSON copies every bundle entry, then adds the exception text, app version,
                // time and Firebase user id.
                val json = JSONObject().apply {
                    for (key in bundle.keySet()) {
                        put(key, bundle.get(key))
                    }
                    put("exception", exception)
                    put("eventName", "load_subtitle_exception")
                    put("version", getAppVersionName(appCxt))
                    put("timestamp", System.currentTimeMillis())
                    put("userPseudoId", FirebaseRemoteConfigManager.getInstance().firebaseUserId)
                }
                LogUtils.d("sendLoadSubtitleException", json.toString())

                // The analytics event above is always logged, while this network log report
                // depends on the remote rate config.
                if (RateConfigManager.getInstance().subtitleLogReport()) {
                    // 上报日志
                    NetRequestManger.logReport(json, "subtitle_logreport")
                }
            }
        } catch (e: Exception) {
            // Every exception is swallowed, so reporting cannot interrupt loading.
            e.printStackTrace()
        }
    }
    /**
     * 是否磁盘缓存存在
     */
    fun isSubtitleCachedOnDisk(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        // Uses the same path key as the race, so it finds the file written under that URL's
        // primaryCacheKey. getCacheFile also creates the directory as a side effect.
        return getCacheFile(extractPath(url)).exists()
    }

    /**
     * The lookup goes through the synchronized access-ordered map, so a hit also makes that entry
     * the most recently used.
     */
    fun getCachedSubtitle(url: String?): List<SubtitleEntry>? =
        url?.takeIf { it.isNotEmpty() }?.let { subtitleCache.get(extractPath(it)) }

    /** 是否正在加载 */
    fun isUrlLoading(url: String?): Boolean =
        url?.takeIf { it.isNotEmpty() }?.let { loadingUrls.contains(extractPath(it)) } ?: false

    /** 返回加载中URL集合的副本 */
    fun getLoadingUrls(): Set<String> = loadingUrls.toSet()
}
