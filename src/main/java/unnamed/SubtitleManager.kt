/*
 * Finds WebVTT subtitles for a list of candidate URLs. The in-memory cache, keyed by URL path, is
 * checked first. Otherwise every URL is downloaded at once with OkHttp on the IO dispatcher, and
 * the first non-empty body is parsed into SubtitleEntry items and handed to the caller on the main
 * thread; if no download succeeds within 35 seconds, the failure callback runs instead. toPathKey
 * builds the key for both the cache and the in-flight set, while downloaded text goes to a file
 * named after the full URL. Subtitle URLs can also be split into ids for an analytics event and an
 * optional JSON report.
 */
package unnamed

import android.os.Bundle
import com.velrotor.kt.core.datamanger.bean.SubtitleEntry
import java.io.File
import java.io.IOException
import java.net.URI
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * 字幕管理器：负责管理字幕缓存和加载
 */
object SubtitleManager {
    
    /**
     * 内存缓存：存储下载的字幕（主缓存）
     * Key: URL 路径, Value: List<SubtitleEntry>
     */
    val cache = SubtitleCacheLocator()
    
    /**
     * 正在加载的字幕 URL 集合
     */
    val loadingUrls = ConcurrentHashMap.newKeySet<String>()

    /**
     * 记录缓存大小
     */
    fun logCacheSize() {
        LogUtil.logDebug(TAG, "cleanCache == 缓存数量 ${cache.size}")
    }
    
    /**
     * 从缓存获取字幕
     * @param url 字幕URL
     * @return 字幕列表，如果缓存中没有则返回 null
     */
    fun getCachedSubtitles(url: String?): List<SubtitleEntry>? {
        if (url.isNullOrEmpty()) return null
        val pathKey = toPathKey(url)
        return cache[pathKey]
    }
    
    /**
     * 标记 URL 为正在加载
     */
    fun markLoading(url: String) {
        // Keyed by path and kept in a set, not counted: if two loads of the same path overlap, the
        // first to call unmarkLoading clears it for both.
        loadingUrls.add(toPathKey(url))
        LogUtil.logDebug(TAG, "📝 添加加载中的字幕: ${toPathKey(url)}, 当前加载中数量: ${loadingUrls.size}")
    }
    
    /**
     * 取消标记 URL 为正在加载
     */
    fun unmarkLoading(url: String) {
        loadingUrls.remove(toPathKey(url))
        LogUtil.logDebug(TAG, "🗑️ 移除加载中的字幕: ${toPathKey(url)}, 当前加载中数量: ${loadingUrls.size}")
    }
    
    /**
     * 检查 URL 是否正在加载
     */
    fun isLoading(url: String?): Boolean {
        // Null or empty is never loading; other URLs are matched by path, the same way markLoading
        // stores them.
        if (url.isNullOrEmpty()) return false
        return loadingUrls.contains(toPathKey(url))
    }
    
    /**
     * 批量加载字幕（并发尝试，取首个成功结果）
     * @param urls 字幕 URL 列表
     * @param onSuccess 成功回调，返回字幕列表
     * @param onError 失败回调
     */
    fun loadSubtitles(
        scope: CoroutineScope,
        urls: List<String>,
        onSuccess: (List<SubtitleEntry>) -> Unit,
        onError: (Throwable) -> Unit,
        isFromClearJob:Boolean=true
    ) {
        // When the list is empty or holds only empty strings, the method returns without calling
        // either onSuccess or onError.
        if (urls.isEmpty()) return

        // 1. 过滤空URL
        val validUrls = urls.filter { it.isNotEmpty() }
        if (validUrls.isEmpty()) return

        // 2. 检查缓存（如果有缓存，快速返回）
        for (url in validUrls) {
            // URLs are checked in list order and the first cached path wins; here onSuccess runs
            // on the caller's thread, not on Dispatchers.Main as in the download path.
            val pathKey = toPathKey(url)
            val cachedSubtitles = cache[pathKey]
            if (cachedSubtitles != null) {
                onSuccess(cachedSubtitles)
                return // 直接返回，无需后续处理
            }
        }
        // 35000 ms is one deadline for the whole batch, and it starts when waiting begins, after
        // all downloads are launched.
        val timeoutMs = 1000 * 35L 
        val expectedUrlKey = toPathKey(validUrls.first())
        scope.launch(Dispatchers.IO) {
            // 使用 Channel 接收首个成功结果和耗时
            val downloadJobs = mutableListOf<Job>()
            // Capacity 1 lets the first success be buffered before anyone receives it. trySend
            // never suspends, so a later success that finds the buffer full is dropped.
            val successChannel = Channel<Pair<List<SubtitleEntry>, Long>>(1) // (字幕列表, 耗时ms)

            validUrls.forEachIndexed { index, url ->
                val startTime = System.currentTimeMillis()
                // Marked before the launch, so isLoading is true as soon as the loop reaches the
                // URL; the finally block unmarks it whatever the outcome.
                markLoading(url)

                val job = launch {
                    try {
                        // Attempts 0 and 1: a null or empty body waits 500 ms and tries again
                        // once. An exception, whether a network failure or a body read error,
                        // leaves the loop at once through the catch.
                        repeat(2) { // 最多两次（包括第一次）
                            val subtitleContent = downloadSubtitle(url)
                            if (subtitleContent is String && subtitleContent.isNotEmpty()) {
                                // Elapsed time is counted from just before this URL was marked, so
                                // it includes any 500 ms retry delay.
                                val elapsed = System.currentTimeMillis() - startTime
                                val subtitles = parseVtt(subtitleContent)
                                LogUtil.logDebug(TAG, "SubtitleDownloader: 耗时 ${elapsed}ms 的字幕$url, 下载成功: $subtitles")
                                // The raw text is written to the per-URL file; only the parsed
                                // list travels through the channel to the waiting coroutine.
                                saveToCache(url, subtitleContent)
                                successChannel.trySend(subtitles to elapsed)
                                return@launch
                            } else {
                                if (it < 1) delay(500L) // 重试前延迟
                            }
                        }
                    } catch (e: Exception) {
                        // 失败由外层超时统一回调 onError
                    } finally {
                        unmarkLoading(url)
                    }
                }
                // return@forEachIndexed only moves on to the next URL; a job that is already
                // cancelled, as when the scope is being cancelled, is not kept in downloadJobs.
                if (job.isCancelled) return@forEachIndexed
                downloadJobs.add(job)
            }
            // Stops before waiting if the scope was cancelled while the jobs were being launched.
            if (!isActive) return@launch
            // 等待首个成功结果，超时视为失败
            val subtitles = withTimeoutOrNull(timeoutMs) {
                // Takes the first pair sent and ignores its elapsed time; the other downloads are
                // left running and may still write their files.
                val (list, _) = successChannel.receive()
                list
            }

            // Null means no success arrived within the timeout, either because every URL failed or
            // because none finished in time.
            if (subtitles != null) {
                // 有首个成功：立即回调
                withContext(Dispatchers.Main) {
                    // isActive is checked again after switching to Main, so a cancelled scope gets
                    // no callback.
                    if (!isActive) return@withContext
                    onSuccess(subtitles)
                }
            } else {
                withContext(Dispatchers.Main) {
                    if (!isActive) return@withContext
                    onError(Exception("All subtitle URLs failed"))
                }
            }
        }
    }

    private const val TAG = "SubtitleManager"

    /**
     * 下载单个字幕
     */
    suspend fun downloadSubtitle(url: String): Any? =
        suspendCancellableCoroutine { continuation ->
            val request = Request.Builder().url(url).build()
            val okhttp = ClientHolder.instance.okHttpClient
            val call = okhttp.newCall(request)
            // Cancelling the waiting coroutine cancels the HTTP call as well.
            continuation.invokeOnCancellation { call.cancel() }

            // An IOException resumes with that exception. A non-2xx status closes the response and
            // resumes with null. A 2xx resumes with the body text, or null when there is no body,
            // and a failure while reading is rethrown through runCatching's result.
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    continuation.resumeWithException(e)
                }

                override fun onResponse(call: Call, response: Response) {
                    if (!response.isSuccessful) {
                        response.close()
                        return continuation.resume(null)
                    }
                    continuation.resumeWith(runCatching { response.body?.string() })
                }
            })
        }

    /**
     * 缓存文件定位器
     */
    fun getCacheFile(url: String): File {
        // A subtitle_cache directory under the app cache dir, created on first use.
        val cacheDir = File(AppContext.getContext().cacheDir, "subtitle_cache")
        if (!cacheDir.exists()) cacheDir.mkdirs()
        
        // The name is the MD5 of the full URL's UTF-8 bytes as 32 lowercase hex digits plus
        // ".vtt", so unlike the memory cache, a different query string gives a different file.
        val fileName = MessageDigest.getInstance("MD5")
            .digest(url.toByteArray())
            .joinToString("") { "%02x".format(it) } + ".vtt"
        
        return File(cacheDir, fileName)
    }
    
    /**
     * 将字幕内容保存到本地缓存
     */
    fun saveToCache(url: String, content: String) {
        // Overwrites any earlier file for the same URL. A write error is only logged, so the
        // download still counts as a success.
        runCatching {
            getCacheFile(url).apply {
                writeText(content)
                LogUtil.logDebug(TAG, "💾 保存字幕到本地缓存: $absolutePath")
            }
        }.onFailure {
            LogUtil.logError(TAG, "保存字幕到本地缓存失败: ${it.message}")
        }
    }

    fun reportLoadException(url: String?, exception: String, isRetry: Boolean) {
        try {
            // params is non-null only for a non-empty URL whose file name has at least three
            // underscore parts, so the url!! below cannot throw.
            val params = parseSubtitleKey(url)
            params?.let {
                val eventName ="load_subtitle_exception"
                val bundle = Bundle().apply {
                    val isShortKey = url!!.contains("_short_")
                    // URLs containing "_short_" report their second part as svId, and all others
                    // report it as videoIndex.
                    if (isShortKey){
                        putString("tvId", it[0])
                        putString("svId", it[1])

                    }else{
                        putString("tvId", it[0])
                        putString("videoIndex", it[1])
                    }
                    putString("languageCode", it[2])
                    putBoolean("isRetry", !isRetry)
                }

                Analytics.getInstance().logEvent(eventName, bundle)

                // The report copies every bundle field and adds the exception text, event name,
                // app version, current time in ms and a user pseudo id.
                val json = JSONObject().apply {
                    bundle.keySet().forEach { key ->
                        put(key, bundle.get(key))
                    }
                    put("exception", exception)
                    put("eventName", eventName)
                    put("version", AppUtils.getAppVersionName(AppContext.getContext()))
                    put("timestamp", System.currentTimeMillis())
                    put("userPseudoId", FirebaseManager.getUserPseudoId())
                }
                LogUtil.logDebug("sendLoadSubtitleException", json.toString())

                // The config is reloaded before the check. The JSON is posted only when
                // subtitleLogReport is 1, while the analytics event above is sent in either case.
                RateConfigManager.loadConfig()
                if (RateConfigManager.systemConfig.subtitleLogReport == 1) {
                    JsonPoster.postJson("subtitle_logreport", json)
                }
            }
        } catch (e: Exception) {
            // Exceptions are printed and dropped, not rethrown to the caller.
            e.printStackTrace()
        }
    }

    /**
     * 将完整 URL 转换为用于比较/缓存的路径 key（去掉 query 和 fragment）
     */
    fun toPathKey(url: String): String = try {
        val uri = URI(url)
        uri.path ?: url
    } catch (e: Exception) {
        url
    }

    /**
     * 解析字幕URL
     * @param url 字幕URL
     * @return 解析后的参数列表：[tvId, svId 或 videoIndex, lang]
     */
    fun parseSubtitleKey(url: String?): List<String>? {
        if (url.isNullOrEmpty()) return null

        return try {
            // Takes the last path segment without its extension, so ".../12_34_en.vtt" gives
            // ["12","34","en"]. With four parts the fourth is the language, so "12_ab_34_en" gives
            // ["12","ab","en"]. Five or more parts take the language from CountryInfo, and fewer
            // than three return null.
            val fileName = url.substringAfterLast('/').substringBeforeLast('.')
            val parts = fileName.split("_")
            if (parts.size >= 3) {
                val lang = if (parts.size == 3) parts[2] else if (parts.size == 4) parts[3] else CountryInfo.getInstance().getLanguageCode()
                listOf(parts[0], parts[1], lang)
            } else {
                null
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 解析时间戳
     */
    fun parseTimestamp(timeStr: String): Long {
        // Expects HH:MM:SS.mmm or MM:SS.mmm. Any other number of colons gives 0. For example,
        // "01:02:03.500" gives 3600000 + 120000 + 3000 + 500 = 3723500.
        val parts = timeStr.split(":").let { if (it.size == 2) listOf("0") + it else it }
        return if (parts.size == 3) {
            val hours = parts[0].toLong()
            val minutes = parts[1].toLong()
            // Seconds and fraction both come from the third part. The digits after the dot are
            // added as a whole number of milliseconds, so "00:01.250" gives 1000 + 250 = 1250.
            val seconds = parts[2].split(".")[0].toLong()
            //毫秒
            val milliseconds = parts[2].split(".")[1].toLong()
            
            val hoursMillis = TimeUnit.HOURS.toMillis(hours)
            val minutesMillis = TimeUnit.MINUTES.toMillis(minutes)
            val secondsMillis = TimeUnit.SECONDS.toMillis(seconds)
            hoursMillis + minutesMillis + secondsMillis + milliseconds
        } else 0L
    }

    /**
     * 解析VTT字幕文本
     * 时间格式：00:00:00.000 --> 00:00:00.000
     */
    fun parseVtt(vttContent: String): ArrayList<SubtitleEntry> {
        val subtitles = arrayListOf<SubtitleEntry>()
        val lines = vttContent.lines()

        // Starts at index 1, skipping the first line, which in a WebVTT file is the WEBVTT header.
        var i = 1
        var currentSubtitle: SubtitleEntry? = null
        var textBuilder = StringBuilder()
        // 空行之后的文本不再归入当前字幕
        var isReadingText = false

        while (i < lines.size) {
            val line = lines[i]
            when {
                // A blank line ends a cue's text, so any lines after it are ignored until the next
                // timing line.
                line.isBlank() -> {
                    isReadingText = false
                }

                // A timing line first stores the previous cue if it gathered text; a cue with no
                // text lines is simply replaced and never added.
                line.contains("-->") -> {
                    // 保存上一个字幕
                    if (currentSubtitle != null && textBuilder.isNotEmpty()) {
                        // 保留原始换行符以正常显示多行字幕
                        val text = textBuilder.toString().trim()
                        subtitles.add(
                            currentSubtitle.copy(text = text)
                        )
                        textBuilder.clear()
                        currentSubtitle = null
                    }

                    // 解析时间戳
                    val parts = line.split("-->")
                    if (parts.size == 2) {
                        val startTime = parseTimestamp(parts[0].trim())
                        // Only the first token after "-->" is the end time, which drops cue
                        // settings: "00:00:01.000 --> 00:00:02.500 align:start" gives start 1000
                        // and end 2500.
                        val endTime = parseTimestamp(parts[1].trim().split(Regex("\\s+"))[0])
                        currentSubtitle = SubtitleEntry(startTime, endTime, "")
                        isReadingText = true
                    }
                }

                currentSubtitle != null && isReadingText -> {
                    // Each line of a cue is trimmed and joined to the rest with "\n", so the lines
                    // "Hi" and " there " give "Hi\nthere".
                    if (textBuilder.isNotEmpty()) textBuilder.append("\n")
                    textBuilder.append(line.trim())
                }

                else -> {
                    // VTT的遗留信息等，跳过
                }
            }
            i++
        }

        // 保存最后一个字幕
        if (currentSubtitle != null && textBuilder.isNotEmpty()) {
            // 保留原始换行符以正常显示多行字幕
            val text = textBuilder.toString().trim()
            // The last cue has no later timing line to store it, so it is added here on the same
            // terms.
            subtitles.add(
                currentSubtitle.copy(text = text)
            )
            textBuilder.clear()
        }


        return subtitles
    }
}
