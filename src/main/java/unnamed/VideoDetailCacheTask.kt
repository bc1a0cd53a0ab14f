/*
 * Serves video detail from the local database cache when it can, or otherwise asks the view model
 * to prefetch. It reads the cached row for videoId and checks its expiry, which is skipped for
 * sources 1004 and 1005. It also checks that the cached language matches, and, for source 1001,
 * that subtitles are present. Only when the episode list is still empty does it post LOADED and
 * launch TvDetailAction with the parsed detail.
 */
package unnamed

import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.datamanger.db.appDb
import com.obnotra.velrotor.videoplayer.bean.LoadStatus

class VideoDetailCacheTask(
    val videoId: Int,
    val viewModel: TvDetailViewModel,
    val sourceCode: Int,
    val retryCount: Int?
) : Function0<Unit> {

    override fun invoke() {
        val cachedDetail = appDb.videoDetailDao.getVideoDetailById(videoId)
        if (cachedDetail != null) {
            val isTrendingSource = sourceCode in listOf(1004, 1005)

            // 检查缓存有效性（距过期不足 30 分钟视为失效）
            val isCacheValid = if (isTrendingSource) {
                // 1004、1005 来源：不检查过期时间
                true
            } else {
                val expireTime = cachedDetail.expireTime ?: 0L
                // Valid only until 30 minutes before expiry, so an expiry of 12:00 holds until
                // 11:30; a null expireTime becomes 0 and always fails.
                System.currentTimeMillis() < expireTime - 1800000L
            }

            // On a language mismatch nothing happens, not even a refetch.
            if (cachedDetail.languageCode == CountryInfo.instance.getLanguage().getCode()) {
                // 来源为 1001 时，检查该语言是否要求字幕
                val needSubtitle = if (sourceCode == 1001) {
                    RateConfigManager.cache.ensureLoaded()
                    RateConfigManager.isLanguageSupported(cachedDetail.languageCode.toString())
                } else false
                if (isCacheValid) {
                    val videoInfo = GsonUtils.fromJson(cachedDetail.json, VoVideInfo::class.java)

                    // 要求字幕时，缓存详情必须带字幕信息
                    if (needSubtitle) {
                        // When subtitles are required, a detail that is unparsed or lacks
                        // subtitleFlag 1 returns without loading or refetching.
                        if (videoInfo == null) return
                        if (videoInfo.subtitleFlag != 1) return
                    }

                    if (videoInfo != null) {
                        // Skipped when episodeList already holds items, so existing episodes are
                        // not replaced.
                        if ((viewModel.episodeList.value?.size ?: 0) <= 0) { //如果没有数据，才设置
                            viewModel.loadStatus.postValue(LoadStatus.LOADED)
                            CoroutineHelper.launch(
                                ViewModelScope.get(viewModel),
                                TvDetailAction(viewModel, 2, videoInfo, videoInfo)
                            )
                        }
                    }
                }
                else {
                    // 缓存无效时重新请求
                    if (retryCount != null && retryCount <= 2) {
                        viewModel.prefetchEpisodes(videoId, sourceCode)
                    }
                }
            }
        } else {
            if (retryCount != null && retryCount <= 2) {
                viewModel.prefetchEpisodes(videoId, sourceCode)
            }
        }
    }
}
