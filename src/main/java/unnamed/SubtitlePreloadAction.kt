/*
 * Preloads the subtitle file for one episode of a video. It takes the subtitle language from
 * stored preferences, falling back to the current app language, and settles the episode number. It
 * then builds a primary URL and a fallback URL for the file. SubtitleManager is asked to load them
 * unless the first URL is already loading or its cache file exists. Any exception is printed, and
 * the manager's job is cancelled and cleared.
 */
package unnamed

import com.velrotor.kt.core.datamanger.db.getAppDb
import com.velrotor.kt.core.datamanger.sp.SPUtils

class SubtitlePreloadAction(
    private val episodeNum: Int,
    private val tvId: Int,
    private val manager: SubtitleManager2
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val lang = SPUtils.getString(
                "SP_KEY_VIDEO_SUBTITLE_LANGUAGE",
                LanguageManager.getCurrentLanguage().getLanguageCode()
            )

            var episodeNumber = episodeNum

            // An episode number of 0 means none was given, so the latest played episode of this
            // video in history is used instead.
            if (episodeNumber == 0) {
                val dao = getAppDb().getPlayEpisodeHistoryDao()
                dao.getLatestByVideoId(tvId)?.let { episodeNumber = it.episodeNum }
            }
            // If there is no history either, the episode defaults to 1. For example, tvId 5 gives
            // a path ending in 5_1_<lang>.vtt.
            if (episodeNumber == 0) {
                episodeNumber = 1
            }

            val pathName = "$lang/version-2/${tvId}_${episodeNumber}_${lang}.vtt"

            LogUtil2.logDebug(
                "SubtitleManager",
                "✅ ---------[测试] pathName: $pathName"
            )

            val urls = listOf(
                "https://subs-primary.example/vtt/$pathName",
                "https://subs-fallback.example/vtt/$pathName"
            )

            if (SubtitleManager.isLoading(urls.first())) {
                LogUtil2.logDebug(
                    "SubtitleManager",
                    "✅ ---------[测试] 字幕正在加载中: ${urls.first()}"
                )
                return
            }

            val firstUrl = urls.first()
            // Only the first URL decides whether a cached file counts as present.
            if (firstUrl.isNotEmpty() &&
                SubtitleManager.getCacheFile(SubtitleManager.getCacheFileName(firstUrl)).exists()
            ) {
                LogUtil2.logDebug(
                    "SubtitleManager",
                    "✅ ---------[测试] 本地字幕缓存已存在: ${urls.first()}"
                )
                return
            }

            LogUtil2.logDebug(
                "SubtitleManager",
                "✅ ---------[测试] 开始预加载字幕: $urls"
            )
            // The callbacks are empty, so nothing here reacts to whether the load succeeds or
            // fails.
            SubtitleManager.loadSubtitles(
                scope = scope,
                urls = urls,
                onSuccess = {},
                onFail = {}
            )
        } catch (e: Exception) {
            e.printStackTrace()
            manager.job?.cancel()
            manager.job = null
        }
    }
}
