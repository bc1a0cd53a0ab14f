/*
 * Shows one line of subtitle text over video playback and sends subtitle analytics events. A
 * caller hands subtitle URLs to loadSubtitlesWithRace, which does one of three things: it uses
 * cached entries keyed by the first URL, polls while another load of that URL finishes, or starts
 * its own load through SubtitleManager. The caller then feeds each playback position to
 * updateCurrentTime, which picks the matching cached entry, updates the text and retries failed
 * loads. Load state, playback timestamps and one-shot report flags are shared fields that
 * onDetachedFromWindow resets, so a reused view starts each attach fresh.
 */
package com.velrotor.kt.core.resource.layouts

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.Keep
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import com.velrotor.kt.core.R
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.firebase.FirebaseRemoteConfigManager
import com.velrotor.kt.core.firebase.RateConfigManager
import com.velrotor.kt.core.listener.OnLoadSubtitleListener
import com.velrotor.kt.core.manger.SubtitleManager
import com.velrotor.kt.core.network.NetRequestManger
import com.velrotor.kt.core.utils.ext.appCxt
import unnamed.AppUtils
import unnamed.LoadFailureCallback
import unnamed.LoadSuccessCallback
import unnamed.LogUtil2
import unnamed.ViewIdRes

/**
 * FrameLayout that inflates its own layout around a single TextView; every mutable field below is
 * per-attach state cleared in onDetachedFromWindow.
 */
@Keep
class SubtitleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned once in init; the non-null assertion there throws if the inflated layout lacks this
     * id.
     */
    private val tvSubtitle: TextView
    /**
     * The view's own load coroutine. loadSubtitlesWithRace uses its non-null state to tell its own
     * in-flight load from one started elsewhere. Only onDetachedFromWindow sets it back to null.
     */
    private var loadJob: Job? = null

    /**
     * Only the first URL is used as the cache key and for analytics parameters; the whole list is
     * passed to SubtitleManager when loading.
     */
    private var loadSubtitleUrl: List<String>? = null
    /**
     * Minimum gap between retries in updateCurrentTime: with lastRetryTime 5000, a tick at 5800
     * does not retry but one at 6001 does.
     */
    private val retryInterval = 1000L // 重试间隔 1 秒
    /**
     * Reset to false when a load starts; the poll job sets it true only when the cache lookup
     * returns null. updateCurrentTime reads it to decide on retries.
     */
    var isLoadFail = false // 标记加载失败
    /**
     * Starts at 0, so the first retry passes the interval check at once because current wall-clock
     * millis far exceed 1000.
     */
    private var lastRetryTime = 0L // 上一次重试的时间戳
    /**
     * Latest position from updateCurrentTime; 0 means no position has arrived since attach, which
     * reportNotShowSubtitle checks with its > 0 test.
     */
    private var currentTimeMsTime:Long = 0L
    /**
     * Guards reportNotShowSubtitle so the is_show_subtitle event fires at most once per attach.
     */
    private var isReportShowSubtitleEvent = false

    /**
     * Text last written to tvSubtitle, compared against each new match so unchanged text is not
     * rewritten on every tick.
     */
    private var currentSubtitle: String  = ""
    /**
     * Once true, the delayed-match report in updateCurrentTime is not sent again; callers may also
     * set it through setSkipMatchSubtitle to suppress that report.
     */
    internal var skipMatchSubtitle = false

    /**
     * -1 means no position received yet; the first updateCurrentTime call records its position
     * here.
     */
    private var startPlayTime =  -1L

    /**
     * Notified through onSubtitleLoadResult after load outcomes, and asked for getPlayPosition
     * when the view detaches.
     */
    internal var onLoadSubtitleListener: OnLoadSubtitleListener? = null

    /**
     * Mirrors attach state; it gates position updates, the poll loop and the delayed check.
     */
    private var isAttachedToWindow = false

    /**
     * Latches true the first time non-empty text is displayed and only returns to false on detach.
     */
    private var isShowSubtitle = false

    // 重试次数
    private var loadRetryCount = 0

    /**
     * Coroutine that waits for a load started elsewhere; it is cancelled whenever a new poll or
     * own load begins.
     */
    private var pollJob: Job? = null

    init {
        // Inflates with attachToRoot true, so the layout's views become children of this
        // FrameLayout before the lookup below.
        LayoutInflater.from(context).inflate(R.layout.core_layout_subtitle_view, this, true)
        tvSubtitle = findViewById<TextView>(ViewIdRes.tvSubtitle)!!
    }

    /**
     *  开始播放时首个匹配到的字幕不是第一条，上报延迟匹配字幕事件
     *  index: 匹配到字幕中的第几条
     *  currentTimeMs: 当前播放的时间
     */
    private fun reportDelayFindSubtitle(index: String,currentTimeMs: Long){
            // Sends find_subtitle_delay using the first URL's parsed parameters. URLs containing
            // _short_ store the second parameter as svId; all others store it as videoIndex. The
            // third parameter is the language. Any exception, such as a parameter list shorter
            // than three, is caught and printed here.
            try {
                loadSubtitleUrl?.firstOrNull()?.let { subtitleUrl ->
                        val subtitleParams = SubtitleManager.parseSubtitleUrl(subtitleUrl)
                        if (subtitleParams != null) {
                            val bundle = Bundle().apply {
                                if (subtitleUrl.contains("_short_")){
                                    putString("tvId", subtitleParams[0])
                                    putString("svId", subtitleParams[1])
                                } else {
                                    putString("tvId", subtitleParams[0])
                                    putString("videoIndex", subtitleParams[1])
                                }
                                putString("index", index)
                                putLong("currentTimeMs", currentTimeMs)
                                putString("languageCode", subtitleParams[2]) // 添加字幕语言埋点
                            }
                            AnalyticsManager.getInstance().logEvent("find_subtitle_delay", bundle)
                        }
                    }
            } catch (e: Exception) {
                e.printStackTrace()
            }

    }

    /**
     * Built the same way as the delayed-match report, but it takes the position from
     * currentTimeMsTime. runDelayedSubtitleCheck calls it with the default key when the cache is
     * still empty after the configured wait.
     */
    private fun reportNoSubtitleFound(eventKey: String = "load_subtitle_delay_5s") {
        try {
            loadSubtitleUrl?.firstOrNull()?.let { subtitleUrl ->
                val subtitleParams = SubtitleManager.parseSubtitleUrl(subtitleUrl)
                if (subtitleParams != null) {
                    val bundle = Bundle().apply {
                        if (subtitleUrl.contains("_short_")){
                            putString("tvId", subtitleParams[0])
                            putString("svId", subtitleParams[1])
                        } else {
                            putString("tvId", subtitleParams[0])
                            putString("videoIndex", subtitleParams[1])
                        }
                        putLong("currentTimeMs", currentTimeMsTime)
                        putString("languageCode", subtitleParams[2]) // 添加字幕语言埋点
                    }
                    AnalyticsManager.getInstance().logEvent(eventKey, bundle)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     *  字幕重试成功的埋点
     */
    fun reportRetrySuccessEvent() {
        // Besides the analytics event, this copies every bundle key into a JSON object with the
        // event name, app version, timestamp and user id. It sends that JSON over the network only
        // when RateConfigManager enables subtitle log reporting. subtitleLines is 0 when nothing
        // is cached.
        try {
            loadSubtitleUrl?.firstOrNull()?.let { subtitleUrl ->
                val subtitleParams = SubtitleManager.parseSubtitleUrl(subtitleUrl)
                if (subtitleParams != null) {
                    val bundle = Bundle().apply {
                        if (subtitleUrl.contains("_short_")){
                            putString("tvId", subtitleParams[0])
                            putString("svId", subtitleParams[1])
                        } else {
                            putString("tvId", subtitleParams[0])
                            putString("videoIndex", subtitleParams[1])
                        }
                        val subtitleEntries = SubtitleManager.getCachedSubtitle(subtitleUrl) ?: emptyList()
                        putInt("subtitleLines", subtitleEntries.size)
                        putLong("currentTimeMs", currentTimeMsTime)
                        putLong("startPlayTime", startPlayTime)
                        putString("subtitleLanguage", subtitleParams[2]) // 添加字幕语言埋点
                    }
                    AnalyticsManager.getInstance().logEvent("load_subtitle_retry_success", bundle)

                    // 组装字幕日志上报数据
                    val jsonObject = JSONObject()
                    // Copies each bundle entry so the network report carries the same fields as
                    // the analytics event.
                    bundle.keySet().forEach { key ->
                        jsonObject.put(key, bundle.get(key))
                    }
                    jsonObject.put("eventName", "load_subtitle_retry_success")
                    jsonObject.put("version", AppUtils.getAppVersionName(appCxt))
                    jsonObject.put("timestamp", System.currentTimeMillis())
                    jsonObject.put("userPseudoId", FirebaseRemoteConfigManager.getInstance().firebaseUserId)
                    LogUtil2.logDebug("sendLoadSubtitleException", jsonObject.toString())
                    if (RateConfigManager.getInstance().subtitleLogReport()) {
                        NetRequestManger.logReport(jsonObject, "subtitle_logreport")
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     *  字幕相关的埋点参数
     *  currentTimeMs: 当前播放的时间
     *  startPlayTime: 开始播放的时间
     *  showSubtitle: 是否显示过字幕
     *  subtitleLanguage: 字幕语言
     *  isLoadFail: 是否加载失败
     *  subtitleLines: 字幕行数
     */
    val ccReportBundle: Bundle? get() {
        // Rebuilt on every read. It returns null when there is no URL or the first URL cannot be
        // parsed. Otherwise it adds showSubtitle and isLoadFail to the usual ids, line count and
        // timestamps.
        loadSubtitleUrl?.firstOrNull()?.let { subtitleUrl ->
            val subtitleParams = SubtitleManager.parseSubtitleUrl(subtitleUrl)
            if (subtitleParams != null) {
                val bundle = Bundle().apply {
                    if (subtitleUrl.contains("_short_")){
                        putString("tvId", subtitleParams[0])
                        putString("svId", subtitleParams[1])
                    } else {
                        putString("tvId", subtitleParams[0])
                        putString("videoIndex", subtitleParams[1])
                    }
                    val subtitleEntries = SubtitleManager.getCachedSubtitle(subtitleUrl) ?: emptyList()
                    putInt("subtitleLines", subtitleEntries.size)
                    putLong("currentTimeMs", currentTimeMsTime)
                    putLong("startPlayTime", startPlayTime)
                    putBoolean("showSubtitle", isShowSubtitle)
                    putBoolean("isLoadFail", isLoadFail)
                    putString("subtitleLanguage", subtitleParams[2]) // 添加字幕语言埋点
                }
               return bundle
            }
        }
        return null
    }


    fun setOnLoadSubtitleListener(listener: OnLoadSubtitleListener?) {
        onLoadSubtitleListener = listener
    }

    fun setSkipMatchSubtitle(skip: Boolean) {
        skipMatchSubtitle = skip
    }

    /**
     * Two-element list of the latest position and the first position since attach; a second value
     * of -1 means updateCurrentTime has not run yet.
     */
    val playBundle: List<Long> get() {
        return listOf(currentTimeMsTime, startPlayTime)
    }

    fun loadSubtitlesWithRace(urls: List<String>?,isRace: Boolean = true) {
        LogUtil2.logDebug(TAG, "📢 [测试] SubtitleView.loadSubtitlesWithRace 被调用, urls: $urls")
        // With null or empty URLs, no field changes; a racing call only notifies the listener.
        if (!urls.isNullOrEmpty()) {
            isLoadFail = false
            loadSubtitleUrl = urls
            // A non-empty cache for the first URL skips loading entirely and jumps to the final
            // branch.
            val cache = SubtitleManager.getCachedSubtitle(urls.firstOrNull())
            if (cache.isNullOrEmpty()) {
                // Clears the previous line so stale text does not stay visible while the new
                // subtitles load.
                currentSubtitle = ""  // 重置当前字幕
                tvSubtitle.text = ""
                val isUrlLoading = SubtitleManager.isUrlLoading(urls.first())
                LogUtil2.logDebug(TAG, "🔍 [测试] 检查加载状态: isUrlLoading = $isUrlLoading, URL: ${urls.first()}")
                if (isRace){
                    // The delayed check is posted on the view's handler before the branches below.
                    // It is scheduled whether this call then returns early, polls or starts a
                    // load.
                    val loadSubTitleToPlayInterval = RateConfigManager.getInstance().loadSubTitleToPlayInterval()
                    postDelayed({
                        runDelayedSubtitleCheck(this@SubtitleView)
                    }, loadSubTitleToPlayInterval.toLong())
                }
                // A URL marked as loading either belongs to this view's loadJob, so this call
                // returns without duplicating it, or was started elsewhere, so this call polls the
                // cache until that load ends.
                if (isUrlLoading) {
                    if (loadJob != null) {
                        LogUtil2.logDebug(
                            TAG,
                            "⏸️ [测试] 字幕正在加载中（SubtitleView 自己的任务），跳过重复加载: ${urls.first()}"
                        )
                        return
                    } else {
                        LogUtil2.logDebug(
                            TAG,
                            "⏸️ [测试] 字幕正在预加载中，启动轮询等待预加载完成: ${urls.first()}"
                        )
                        // 取消之前的轮询协程
                        pollJob?.cancel()
                        // 轮询等待缓存中有字幕数据（预加载完成）
                        pollJob = CoroutineScope(Dispatchers.IO).launch {
                            // Polls every 200 ms for up to 35 s, about 175 checks at most; each
                            // check first stops the loop if the view has detached.
                            val timeout = 35000L // 35秒超时
                            val startTime = System.currentTimeMillis()
                            val pollInterval = 200L // 每200ms检查一次
                            
                            // 持续检查，直到超时或加载完成
                            while (System.currentTimeMillis() - startTime < timeout) {
                                // 检查 View 是否还存活
                                if (!this@SubtitleView.isAttachedToWindow) {
                                    LogUtil2.logDebug(TAG, "⚠️ [测试] View 已分离，停止轮询")
                                    return@launch
                                }
                                
                                // 检查是否还在加载中
                                val isStillLoading = SubtitleManager.isUrlLoading(urls.first())
                                // Once the URL is no longer loading, the cache decides the
                                // outcome. These assignments and the listener callback run on an
                                // IO thread, not the main thread.
                                if (!isStillLoading) {
                                    // 加载完成，检查缓存
                                    val cachedSubtitles = SubtitleManager.getCachedSubtitle(urls.firstOrNull())
                                    if (!cachedSubtitles.isNullOrEmpty()) {
                                        // 缓存中有数据，说明预加载成功
                                        LogUtil2.logDebug(
                                            TAG,
                                            "✅ [测试] 预加载成功，从缓存获取到字幕数据"
                                        )
                                        this@SubtitleView.isLoadFail = false
                                        if (isRace){
                                            onLoadSubtitleListener?.onSubtitleLoadResult()
                                        }
                                    } else {
                                        // 缓存中没有数据，说明预加载失败或返回空
                                        LogUtil2.logDebug(
                                            TAG,
                                            "❌ [测试] 预加载失败，缓存中没有数据"
                                        )
                                        // Only a null cache marks failure: an empty list leaves
                                        // isLoadFail false, so updateCurrentTime does not retry
                                        // it.
                                        this@SubtitleView.isLoadFail = cachedSubtitles == null
                                        if (isRace){
                                            onLoadSubtitleListener?.onSubtitleLoadResult()
                                        }
                                    }
                                    return@launch
                                }
                                
                                // 继续等待
                                delay(pollInterval)
                            }
                            
                            // 超时，再次检查缓存（可能预加载已完成但状态未更新）
                            val cachedSubtitles = SubtitleManager.getCachedSubtitle(urls.firstOrNull())
                            // After the 35 s limit, the cache is checked once more and judged by
                            // the same null-versus-empty rule as inside the loop.
                            if (!cachedSubtitles.isNullOrEmpty()) {
                                LogUtil2.logDebug(
                                    TAG,
                                    "✅ [测试] 轮询超时，但缓存中有数据"
                                )
                                this@SubtitleView.isLoadFail = false
                                if (isRace){
                                    onLoadSubtitleListener?.onSubtitleLoadResult()
                                }
                            } else {
                                LogUtil2.logDebug(
                                    TAG,
                                    "❌ [测试] 轮询超时，缓存中没有数据"
                                )
                                this@SubtitleView.isLoadFail = cachedSubtitles == null
                                if (isRace){
                                    onLoadSubtitleListener?.onSubtitleLoadResult()
                                }
                            }
                        }
                        return
                    }
                }
                LogUtil2.logDebug(TAG, "✅ [测试] 检查通过，准备调用 SubtitleManager 加载字幕")
                // Cancels any earlier load and poll first, so only one job of each kind reports a
                // result for this view.
                loadJob?.cancel()
                // 取消之前的轮询协程
                pollJob?.cancel()
                pollJob = null
                // The job's own scope is passed in, so any coroutines SubtitleManager launches in
                // it are cancelled together with loadJob, for example on detach.
                loadJob = CoroutineScope(Dispatchers.IO).launch {
                    SubtitleManager.loadSubtitlesWithRace(
                        this,
                        urls,
                        LoadSuccessCallback(this@SubtitleView,isRace),
                        LoadFailureCallback(isRace,this@SubtitleView,urls)
                    )
                }
            } else {
                LogUtil2.logDebug(TAG, "loadSubtitlesWithRace == 缓存中有数据，直接返回")
                // Cached data counts as an immediate result; the retry path (isRace false) stays
                // silent.
                if (isRace){
                    onLoadSubtitleListener?.onSubtitleLoadResult()
                }
            }
        } else {
            LogUtil2.logDebug(TAG, "⚠️ [测试] URLs 为空，直接返回")
            if (isRace){
                onLoadSubtitleListener?.onSubtitleLoadResult()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Tracked here because updateCurrentTime, the poll loop and runDelayedSubtitleCheck all
        // stop or skip work when the view is detached.
        isAttachedToWindow = true
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        LogUtil2.logDebug(TAG, "🔻 [测试] onDetachedFromWindow 开始")
        // The not-shown report is sent only when the listener's play position equals this view's
        // tag, which requires the listener to still be set. It must run before the resets below,
        // because the report reads the fields they clear.
        val tag = onLoadSubtitleListener?.getPlayPosition()
        val tag2 = getTag()
        if (tag != null && tag == tag2) {
            reportNotShowSubtitle()
        }
        // Clears everything before any later updateCurrentTime call can run, so a reused view does
        // not carry over URLs, timestamps, retry counts or report flags.
        isAttachedToWindow = false
        // 取消所有协程并重置状态
        loadJob?.cancel()
        loadJob = null
        // 取消轮询协程
        pollJob?.cancel()
        pollJob = null
        currentSubtitle = ""  // 重置当前字幕
        tvSubtitle.text = ""
        loadSubtitleUrl = null
        isLoadFail = false
        lastRetryTime = 0L
        currentTimeMsTime = 0L
        startPlayTime =  -1L
        skipMatchSubtitle = false
        onLoadSubtitleListener = null
        isShowSubtitle = false
        // 每次显示，重试次数要从0开始
        loadRetryCount = 0
        // Cleared so the next attach can send its own is_show_subtitle event.
        isReportShowSubtitleEvent = false
    }

    /**
     * 上报是否显示过字幕
     * 上报后isReportShowSubtitleEvent为true，不再重复上报
     * View分离时isReportShowSubtitleEvent重置为false
     */
    fun reportNotShowSubtitle() {
        try {
            LogUtil2.logDebug(TAG, "$isReportShowSubtitleEvent === $isShowSubtitle")
            // 已开始播放但还没显示过字幕
            if (!isShowSubtitle && currentTimeMsTime > 0 && !isReportShowSubtitleEvent) {
                // Sends only if playback has started, no text has shown and nothing was reported
                // yet. The flag is set before the bundle is built, so a parse failure or exception
                // still prevents a second attempt.
                isReportShowSubtitleEvent = true
                loadSubtitleUrl?.firstOrNull()?.let { subtitleUrl ->
                    val subtitleParams = SubtitleManager.parseSubtitleUrl(subtitleUrl)
                    if (subtitleParams != null) {
                        val bundle = Bundle().apply {
                            if (subtitleUrl.contains("_short_")){
                                putString("tvId", subtitleParams[0])
                                putString("svId", subtitleParams[1])
                            } else {
                                putString("tvId", subtitleParams[0])
                                putString("videoIndex", subtitleParams[1])
                            }
                            val subtitleEntries = SubtitleManager.getCachedSubtitle(subtitleUrl) ?: emptyList()
                            putInt("subtitleLines", subtitleEntries.size)
                            putLong("currentTimeMs", currentTimeMsTime)
                            putLong("startPlayTime", startPlayTime)
                            putBoolean("showSubtitle", isShowSubtitle)
                            putBoolean("isLoadFail", isLoadFail)
                            putString("languageCode", subtitleParams[2]) // 添加字幕语言埋点
                            LogUtil2.logDebug(TAG, "📢 [测试] SubtitleView.reportNotShowSubtitle bundle: $this")
                        }
                        AnalyticsManager.getInstance().logEvent("is_show_subtitle", bundle)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun updateCurrentTime(currentTimeMs: Long) {
        // Positions arriving after detach are dropped so they cannot refill the state
        // onDetachedFromWindow just cleared.
        if (!isAttachedToWindow) {
            LogUtil2.logDebug(TAG, "isAttachedToWindow is false")
            return
        }
        currentTimeMsTime = currentTimeMs
        // Only the first position since attach is stored; the check at the end of this method
        // compares it against 100.
        if (startPlayTime == -1L) {
            startPlayTime = currentTimeMs
        }
        loadSubtitleUrl?.firstOrNull()?.let { subtitleUrl ->
            if (isLoadFail){
                // A retry happens only after a failed load, while the cache is still empty and no
                // load of this URL is in progress.
                val cache = SubtitleManager.getCachedSubtitle(subtitleUrl)
                if (cache.isNullOrEmpty() && !SubtitleManager.isUrlLoading(subtitleUrl)){
                    // A configured count of -1 means unlimited retries; otherwise loadRetryCount
                    // must stay below it. With a limit of 3, retries happen on counts 0, 1 and 2.
                    val loadSubtitleRetryCount = RateConfigManager.getInstance().loadSubtitleRetryCount()
                    // 重试次数为-1，无限重试
                    val isRetry = if (loadSubtitleRetryCount != -1){
                        loadRetryCount < loadSubtitleRetryCount
                    }else{
                        true
                    }
                    // 检查是否到了重试间隔
                    val currentTime = System.currentTimeMillis()
                    // Both the 1000 ms gap and the retry limit must hold. The retry passes isRace
                    // false, so it schedules no delayed check and sends no listener callbacks.
                    if ((currentTime - lastRetryTime) > retryInterval && isRetry) {
                        LogUtil2.logDebug(TAG, "🔄 [测试] 满足重试条件，准备重试加载字幕")
                        lastRetryTime = currentTime // 更新上一次重试的时间戳
                        loadRetryCount++
                        loadSubtitlesWithRace(loadSubtitleUrl,false)
                    }
                }
            }
            LogUtil2.logDebug(TAG, "📢 [测试] SubtitleView.updateCurrentTime 找到 loadSubtitleUrl: $subtitleUrl")
            // The lookup still runs after a retry starts, using whatever the cache holds now, or
            // an empty list.
            val subtitleEntries = SubtitleManager.getCachedSubtitle(subtitleUrl) ?: emptyList()
            LogUtil2.logDebug(TAG, "📢 [测试] SubtitleView.updateCurrentTime 字幕内容 subtitleEntries: $subtitleEntries")
            var subtitleMap: Map<String, String?> = emptyMap()
            // 查找当前时间对应的第一条字幕
            for ((index, subtitleEntry) in subtitleEntries.withIndex()) {
                // Both bounds are inclusive and the first match wins: with entries 0–2000 and
                // 2000–4000, position 2000 picks index 0.
                if (currentTimeMs <= subtitleEntry.endTime && subtitleEntry.startTime <= currentTimeMs) {
                    subtitleMap = mapOf("index" to index.toString(), "content" to subtitleEntry.text)
                    break
                }
            }
            LogUtil2.logDebug(TAG, "📢 [测试] SubtitleView.updateCurrentTime 找到内容 subtitleMap: $subtitleMap")
            // Text is rewritten only when the matched content differs. With no match the content
            // is null, so the text is set to empty.
            if (subtitleMap["content"] != currentSubtitle){
                tvSubtitle.text = subtitleMap["content"] ?: ""
                currentSubtitle = tvSubtitle.text.toString()
                // Latches the shown flag on the first non-empty line; later blank gaps do not
                // reset it.
                if (!isShowSubtitle){
                    isShowSubtitle = currentSubtitle.isNotEmpty()
                }
            }

            // Reports at most once per attach: when playback began before 100 ms and the first
            // matched entry is not index 0. For example, startPlayTime 0 matching index 3 first
            // sends index "3".
            if (subtitleMap.isNotEmpty() && !skipMatchSubtitle && startPlayTime < 100){
                skipMatchSubtitle = true
                if (subtitleMap["index"] != "0"){
                    subtitleMap["index"]?.let { reportDelayFindSubtitle(it, currentTimeMs) }
                }
            }
        }
    }

    companion object {
        const val TAG = "SubtitleManager"

        /**
         * Runs after the configured interval and does nothing if the view has detached. Otherwise
         * it notifies the listener unconditionally, so onSubtitleLoadResult can arrive both from
         * here and from a load outcome. It then reports load_subtitle_delay_5s if the cache is
         * still empty.
         */
        fun runDelayedSubtitleCheck(subtitleView: SubtitleView) {
            if (subtitleView.isAttachedToWindow) {
                subtitleView.onLoadSubtitleListener?.onSubtitleLoadResult()

                val cache = SubtitleManager.getCachedSubtitle(subtitleView.loadSubtitleUrl?.firstOrNull())
                if (cache.isNullOrEmpty() == true) {
                    subtitleView.reportNoSubtitleFound()
                }
            }
        }
    }

}
