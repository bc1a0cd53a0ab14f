/*
 * Preloads a subtitle file in the background so it is fetched before playback needs it. Each
 * prepareLoadSubtitle overload cancels the previous request and launches a new IO coroutine,
 * stored in the shared loadJob. That coroutine builds a relative .vtt path from the subtitle
 * language and the episode, then turns it into a primary URL and a backup URL. It skips the load
 * when the first URL is already loading or cached on disk; otherwise both URLs go to
 * SubtitleManager.loadSubtitlesWithRace, whose callbacks only log.
 */
package com.velrotor.kt.common.manager

import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import com.velrotor.kt.core.datamanger.db.getAppDb
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.manger.SubtitleManager
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.utils.log.LogUtils
import kotlin.LazyThreadSafetyMode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class PrepareLoadSubtitleManager {
    companion object {
        const val ROUTER_PAGE_MANAGER_TAG = "ArouterPlayerPageManager"

        @JvmStatic
        val instance: PrepareLoadSubtitleManager by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { PrepareLoadSubtitleManager() }
    }

    /**
     * It is written on the calling thread and read from IO coroutines, so volatile lets each
     * thread see the latest job reference.
     */
    @Volatile
    private var loadJob: Job? = null

    /** Cancels and drops loadJob only while it is still the given job, not a newer request's. */
    private fun clearLoadJobIfCurrent(job: Job?) = synchronized(this) {
        // This is an identity check: once a newer call has replaced loadJob, a finishing
        // coroutine's own job no longer matches, and the newer load keeps running.
        if (loadJob === job) {
            loadJob?.cancel()
            loadJob = null
        }
    }

    /**
     * 预加载字幕（根据最近播放记录的 keyStr3 生成字幕路径）
     * @param svId 用于查询最近播放记录的 keyInt2
     */
    fun prepareLoadSubtitle(svId: Int) {
        try {
            // 如果有正在进行的加载，取消它
            loadJob?.cancel()

            // Each call creates a fresh scope, so loadJob is the only handle to this work;
            // cancelling it on the next call is what stops a stale preload.
            loadJob = CoroutineScope(Dispatchers.IO).launch {
                try {
                    val savedLan = LanguageManager.getInstance().getCurrentLanguage()
                    // A saved subtitle language wins; the app's current language is used only when
                    // nothing is saved.
                    val lan = SPUtils.getString(
                        "SP_KEY_VIDEO_SUBTITLE_LANGUAGE",
                        savedLan
                    )

                    val mHistory: VoPlayEpisodeHistory? = getAppDb().playEpisodeHistoryDao.getLatestByKeyInt2(svId)
                    val keyStr3 = mHistory?.keyStr3

                    // 没有路径或播放记录的 mediaSource 不是 1001 时，不预加载
                    if (keyStr3.isNullOrEmpty() || mHistory == null || mHistory.mediaSource != 1001) {
                        // 清理资源
                        clearLoadJobIfCurrent(coroutineContext[Job])
                        return@launch
                    }

                    // Takes the file name from keyStr3, drops the extension and keeps the part
                    // before "_short"; for keyStr3 "a/b/show_12_short.mp4" and lan "en" this gives
                    // "en/version-2/show_12_short_en.vtt".
                    var pathName = lan + "/version-2/" +
                        keyStr3.substringAfterLast("/").substringBeforeLast(".").substringBefore("_short") +
                        "_short_" + lan + ".vtt"

                    // Puts the same path under a primary folder and a backup folder; only the
                    // first URL is used in the loading and cache checks below.
                    val urlList = listOf(
                        MSNetworkApi.baseUrl + "vtt/" + pathName,
                        MSNetworkApi.baseUrl + "vtt_bk/" + pathName,
                    )

                    LogUtils.d("SubtitleManager", "✅ ---------[测试] pathName: $pathName")

                    // 正在加载中，跳过
                    if (SubtitleManager.isUrlLoading(urlList.first())) {
                        LogUtils.d("SubtitleManager", "✅ ---------[测试] 字幕正在加载中: ${urlList.first()}")
                        return@launch
                    }

                    // 本地缓存已存在，跳过
                    if (SubtitleManager.isSubtitleCachedOnDisk(urlList.first())) {
                        LogUtils.d("SubtitleManager", "✅ ---------[测试] 本地字幕缓存已存在: ${urlList.first()}")
                        return@launch
                    }

                    LogUtils.d("SubtitleManager", "✅ ---------[测试] 开始预加载字幕: $urlList")


                    // The race gets this coroutine's scope, so any coroutine it starts there is a
                    // child of loadJob and is cancelled along with it.
                    SubtitleManager.loadSubtitlesWithRace(
                        scope = this,
                        urls = urlList,
                        onSuccess = { translatedVttCues ->
                            LogUtils.d("SubtitleManager", "✅ ---------[测试] 预加载字幕成功: ${translatedVttCues.size}")
                        },
                        onError = { exception ->
                            LogUtils.d("SubtitleManager", "⚠️ ---------[测试] 预加载字幕失败: ${exception.message}")
                        }
                    )
                } catch (e: Exception) {
                    // The exception is printed, not rethrown, and the job drops itself from
                    // loadJob only if it is still the current one.
                    e.printStackTrace()
                    // 清理资源
                    clearLoadJobIfCurrent(coroutineContext[Job])
                }
            }
        } catch (e: Exception) {
            // Covers the cancel and launch calls themselves; failures inside the coroutine go to
            // the inner catch.
            e.printStackTrace()
        }
    }

    /**
     * 预加载字幕（通过剧ID和集数）
     * @param tvId 剧ID
     * @param episodeNum 集数，为 0 时取最近播放记录的集数
     */
    fun prepareLoadSubtitle(tvId: Int, episodeNum: Int, mediaSource: Int) {
        try {
            // 如果有正在进行的加载，取消它
            loadJob?.cancel()

            loadJob = CoroutineScope(Dispatchers.IO).launch {
                try {
                    val epId = episodeNum
                    val savedLan = LanguageManager.getInstance().getCurrentLanguage()
                    val lan = SPUtils.getString(
                        "SP_KEY_VIDEO_SUBTITLE_LANGUAGE",
                        savedLan
                    )
                    var curEpId = epId
                    // An episodeNum of 0 means the latest watched episode of this show is used;
                    // with no history the value stays 0.
                    if (curEpId == 0) {
                        val mHistory: VoPlayEpisodeHistory? = getAppDb().playEpisodeHistoryDao.getLatestByVideoId(tvId)
                        curEpId = mHistory?.episodeNum ?: 0
                    }
                    // An episode of 0 falls back to 1; for example, tvId 57 with no history and
                    // lan "en" gives "en/version-2/57_1_en.vtt".
                    var pathName = lan+ "/version-2/${tvId}_${if (curEpId == 0) 1 else curEpId}_$lan.vtt"

                    val urlList = listOf(
                        MSNetworkApi.baseUrl + "vtt/" + pathName,
                        MSNetworkApi.baseUrl + "vtt_bk/" + pathName,
                    )

                    LogUtils.d("SubtitleManager", "✅ ---------[测试] pathName: $pathName")

                    // 正在加载中，跳过
                    if (SubtitleManager.isUrlLoading(urlList.first())) {
                        LogUtils.d("SubtitleManager", "✅ ---------[测试] 字幕正在加载中: ${urlList.first()}")
                        return@launch
                    }

                    // 本地缓存已存在，跳过
                    if (SubtitleManager.isSubtitleCachedOnDisk(urlList.first())) {
                        LogUtils.d("SubtitleManager", "✅ ---------[测试] 本地字幕缓存已存在: ${urlList.first()}")
                        return@launch
                    }

                    LogUtils.d("SubtitleManager", "✅ ---------[测试] 开始预加载字幕: $urlList")


                    // Both URLs race here as in the other overload, and the result is only logged.
                    SubtitleManager.loadSubtitlesWithRace(
                        scope = this,
                        urls = urlList,
                        onSuccess = { translatedVttCues ->
                            LogUtils.d("SubtitleManager", "✅ ---------[测试] 预加载字幕成功: ${translatedVttCues.size}")
                        },
                        onError = { exception ->
                            LogUtils.d("SubtitleManager", "⚠️ ---------[测试] 预加载字幕失败: ${exception.message}")
                        }
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    // 清理资源
                    clearLoadJobIfCurrent(coroutineContext[Job])
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
