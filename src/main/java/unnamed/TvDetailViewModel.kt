/*
 * Holds the video detail, episode list and load status for a TV detail screen, and drives the
 * requests that fill them. fetchTvDetail marks the status as loading, optionally starts a cache
 * task, and sends the detail request with this view model passed to its callback. prefetchEpisodes
 * builds an episode list from a short-lived in-memory cache, pads it with placeholder episodes and
 * hands it to EpisodeUpdateTask on the main scope. likeEpisode and recordPlayHistory read
 * videoInfoData, so they need the detail loaded first.
 */
package unnamed

import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.obnotra.velrotor.videoplayer.bean.LoadStatus
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class TvDetailViewModel : BaseViewModel2() {

    val videoInfoData = MutableLiveData2<VoVideInfo>()
    val episodeList = MutableLiveData2<List<VoEpisodeInfo>>()
    val loadStatus = ur5(LoadStatus.LOADING)

    /**
     * Product ids are taken from every SKU in ProductCatalog, in catalog order.
     */
    override fun getProductIds(): ArrayList<String> {
        return ProductCatalog.getInstance().getSkuList().map { it.productId }
            .toCollection(arrayListOf())
    }

    fun fetchTvDetail(
        videoId: Int,
        mediaSource:Int,
        jsVideoId: String,
        needCache: Boolean = true,
        mediaType:Int? = 1
    ) {
        // LOADING is posted before the optional cache task and the network request start, and
        // those two are launched independently.
        loadStatus.postValue(LoadStatus.LOADING)
        if (needCache) {
            Analytics2.launchInBackground(ViewModelScopeProvider.getScope(this), VideoDetailCacheTask(videoId, this,mediaSource,mediaType))
        }
        // FavoriteCallback receives the video id, the source and this view model to handle the
        // response.
        NetworkConfig.getClient().create(LikeApi::class.java).getTvDetail(
            videoId,
            mediaSource,
            jsVideoId
        ).addListener(FavoriteCallback(videoId, mediaSource, 7, this))
    }

    fun prefetchEpisodes(dramaId: Int, mediaSource: Int) {
        // ① 从内存缓存取出 VoVideInfo（有效期 10 分钟）
        val videoInfo = (try {
            // A stale entry is removed here. A miss, a stale entry or any exception yields null,
            // and the elvis return then ends the method.
            val cache = VideoInfoCache.cache
            val entry = cache[dramaId]
            if (entry != null && System.currentTimeMillis() - entry.cachedAt <= 10 * 60 * 1000L) {
                entry.videoInfo
            } else {
                if (entry != null) {
                    cache.remove(dramaId)
                }
                null
            }
        } catch (e: Exception) {
            null
        }) ?: return

        // ② 开启多语言功能且字幕不可用时，不补齐分集
        if (videoInfo.mediaSource == 1001) {
            val isLanguageEnabled = RemoteConfig.getInstance().isLanguageSupported(
                LanguageManager.getInstance().getLanguageCode()
            )

            // 字幕开关：1-开启字幕
            val isSubtitleEnabled = videoInfo.subtitleFlag == 1
            if (isLanguageEnabled && !isSubtitleEnabled) return
        }

        // ③ 来源为 1004/1005 以外时，校验缓存是否会在 30 分钟内过期
        val needsCacheValidation = mediaSource != 1004 &&
                mediaSource != 1005
        val cacheExpired = if (needsCacheValidation) {
            // A null expireTime counts as 0, which is always in the past, so the method returns.
            // For example, expireTime = now + 20 min gives a threshold of now − 10 min and counts
            // as expired, while now + 40 min does not.
            System.currentTimeMillis() >= (videoInfo.expireTime ?: 0L) - 30 * 60 * 1000
        } else {
            false
        }

        // ④ 检查现有 episodeList（LiveData 中已有的）
        val existing = episodeList.value ?: emptyList()
        // Episodes already present are never replaced; the prefetch only fills an empty list.
        if (existing.isNotEmpty() || cacheExpired) return

        // ⑤ 构造补全用的完整分集列表
        val complete = mutableListOf<VoEpisodeInfo>().apply {
            // 先把已有的分集加进来
            videoInfo.episodesInfos?.let { addAll(it) }

            // 然后用 episodesCount 把剩余的分集填满
            val startFrom = (videoInfo.episodesInfos?.size ?: 0) + 1
            // With 3 known episodes and episodesCount 10, this adds placeholders 4..10, seven
            // entries. If episodesCount is below startFrom, the range is empty.
            for (idx in startFrom..videoInfo.episodesCount) {
                add(
                    VoEpisodeInfo(
                        tvId = videoInfo.id,
                        title = videoInfo.title,
                        episodeNum = idx,
                        expireTime = videoInfo.expireTime,
                        mediaSource = videoInfo.mediaSource,
                        jsVideoId = videoInfo.jsVideoId
                    )
                )
            }
        }

        // ⑥ 提交补全后的分集列表，并移除缓存
        Analytics2.launchOnMain(ViewModelScopeProvider.getScope(this), EpisodeUpdateTask(this, 3, videoInfo, complete))
        // Removing the entry after the update is queued means a repeat prefetch for the same drama
        // finds nothing and returns.
        VideoInfoCache.removeVideoInfo(dramaId)


    }

    fun likeEpisode(mediaSource:Int?,episodeNum: Int, isLike: Int, callback: (Boolean, Int) -> Unit) {
        // Without loaded detail nothing happens, not even the callback. The later !! relies on
        // this check.
        videoInfoData.value ?: return
        // The callback fires with the requested state before the request is sent. The handler then
        // gets the same callback, isLike and episodeNum for the response.
        callback(isLike == 1, episodeNum)
        val jsonObject = JSONObject().apply {
            put("tvId", videoInfoData.value!!.id)
            put("episodeNum", episodeNum)
            put("isLike", isLike)
            // A null mediaSource leaves the key out, because JSONObject.put with null removes the
            // mapping.
            put("mediaSource",mediaSource)
        }
        val body = jsonObject.toString().toRequestBody("application/json".toMediaType())
        NetworkConfig.getClient().create(LikeApi::class.java).postLike(body).addListener(
            LikeCallbackHandler(0).apply {
                viewModel = this@TvDetailViewModel
                this.callback = callback
                this.isLike = isLike
                this.episodeNum = episodeNum
            }
        )
    }

    fun reportVideoInfo(videoInfo: VoVideInfo) {
        Analytics2.launchInBackground(ViewModelScopeProvider.getScope(this), AnalyticsEvent(videoInfo, 25))
    }

    fun recordPlayHistory(
        lastPlaySource: String?,
        lastEpisodeInfo: VoEpisodeInfo?,
        currentEpisodeId: String?
    ) {
        // Without a previous episode nothing is recorded. Missing numbers default to 0, strings to
        // empty and mediaType to 1, while the cover URL may stay null.
        if (lastEpisodeInfo != null) {
            val historyedTvId = lastEpisodeInfo.tvId ?: 0
            val historyedTitle = lastPlaySource ?: ""
            val historyedCoverUrl = videoInfoData.value?.coverUrl
            val historyedTotalCount = videoInfoData.value?.episodesCount ?: 0
            val historyedEpisodeNum = lastEpisodeInfo.episodeNum ?: 0
            val historyedEpisodeId = lastEpisodeInfo.episodeId ?: 0
            val historyedViewTime = System.currentTimeMillis()
            val historyedMediaSource = lastEpisodeInfo.mediaSource ?: 0
            val historyedJsVideoId: String = lastEpisodeInfo.jsVideoId ?: ""
            val historyedCurrentEpisodeId = currentEpisodeId ?:""
            val historyedMediaType  = videoInfoData.value?.mediaType ?: 1

            val mPlayEpisodeHistory = VoPlayEpisodeHistory(
                historyTitle = historyedTitle,
                historyCoverUrl = historyedCoverUrl,
                timestamp = historyedViewTime,
                sourceType = historyedMediaSource,
                tvId = historyedTvId,
                jsVideoId = historyedJsVideoId,
                historyEpisodeNum = historyedEpisodeNum,
                historyTotalNum = historyedTotalCount,
                currentEpisodeId = historyedCurrentEpisodeId,
                historyEpisodeId = historyedEpisodeId,
                updateFlag = 1,
                mediaType = historyedMediaType
            )

            val playHistorySaver = PlayHistorySaver(mPlayEpisodeHistory, 1)

            val scope = ViewModelScopeProvider.getScope(this)

            // The record is saved in the background in the view model's scope.
            Analytics2.launchInBackground(scope, playHistorySaver)
        }
    }
}
