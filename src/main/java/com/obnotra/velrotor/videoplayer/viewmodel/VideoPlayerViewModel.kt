/*
 * Loads a show's detail and episode list for the player and keeps the screen's state in three
 * LiveData fields: mTvDetail, mVideoList and isLoading. loadEpisodeList can first serve a stored
 * copy, from the database row or else from EpisodeListCacheManager, while a network request runs
 * anyway. Whichever source fills mVideoList first wins, because the cache paths back off once the
 * list is non-empty. Detail changes are also broadcast on the "UPDATE_VIDEO_DETAIL" bus, and
 * updateVideoDB writes each fetched or liked detail back with an expiry. insertHistory records
 * playback, and updateLike sends a like and reports its outcome to the UI through a callback.
 */
package com.obnotra.velrotor.videoplayer.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.common.manger.BaseSubscriptionViewModel
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.datamanger.bean.VoVideoDetail
import com.velrotor.kt.core.datamanger.db.appDb
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.firebase.AnrSuspectTracer
import com.velrotor.kt.core.firebase.RateConfigManager
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.utils.JsonUtils
import com.velrotor.kt.core.utils.cache.EpisodeListCacheManager
import com.velrotor.kt.core.utils.ext.runOnIO
import com.velrotor.kt.core.utils.ext.runOnUI
import com.velrotor.kt.core.utils.log.LogUtils
import com.obnotra.velrotor.videoplayer.apis.VideoPlayerApis
import com.obnotra.velrotor.videoplayer.bean.LoadStatus
import com.obnotra.velrotor.videoplayer.bean.TvDetailResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import unnamed.PlayHistorySaver

class VideoPlayerViewModel : BaseSubscriptionViewModel() {
    /**
     * Collects the productId of each normal purchase config entry, keeping the config's order;
     * duplicates are not removed.
     */
    override fun getSubProductIds(): MutableList<String> {
        val normalPurchaseInfoList = SysConfigManager.getInstance().getNormalPurchaseConfig()
       val productIds = normalPurchaseInfoList.map { it.productId }
        return productIds.toMutableList()
    }


    /**
     * Filled from the database row, the memory cache or the network; updateLike edits the held
     * object in place and then posts it again.
     */
    val mTvDetail = MutableLiveData<VoVideInfo>()

    // 列表中的每个元素代表一集 (Episode)
    val mVideoList = MutableLiveData<List<VoEpisodeInfo>>()

    /**
     * Starts as LOADING and moves to LOADED, ERROR or REMOVED as loadEpisodeList runs.
     */
    var isLoading: UnPeekLiveData<LoadStatus> = UnPeekLiveData<LoadStatus>().apply { value = LoadStatus.LOADING }

    /**
     * 更新历史记录
     * @param title 视频标题
     * @param episodeInfo 播放的集数信息
     * @param episodeName 自定义集数名称
     */
    fun insertHistory(title: String?, episodeInfo: VoEpisodeInfo?, episodeName: String? = "") {
        // Without episode info nothing is recorded.
        if (episodeInfo == null) return
        // videoType 2 marks a short video, which changes keyInt2, keyInt3 and the saver kind
        // below.
        val shortVideo = episodeInfo.videoType == 2
        // 按构造参数顺序传入
        val history = VoPlayEpisodeHistory(
            0,
            episodeInfo.episodeId ?: 0, // episodeId
            title ?: "", // title
            mTvDetail.value?.coverUrl, // coverUrl
            episodeInfo.episodeNum ?: 0, // episodeNum
            mTvDetail.value?.episodesCount ?: 0, // totalEpisode
            episodeInfo.tvId ?: 0, // videoId
            0,
            0L,
            System.currentTimeMillis(), // updateTime
            0L,
            episodeInfo.jsVideoId ?: "", // jsVideoId
            episodeName ?: "", // episodeName
            "",
            "",
            "",
            episodeInfo.mediaSource ?: 0, // mediaSource
            if (shortVideo) episodeInfo.svId ?: 0 else 0, // keyInt2: a short video's svId
            if (shortVideo) 2 else 1, // keyInt3: 2 opens the short list from the history
            0,
            mTvDetail.value?.mediaType ?: 1, // mediaType
        )
        // A short video's row is keyed by its svId (PlayHistorySaver kind 0), any other by videoId
        // and episodeNum; an existing row only has its time, title and cover refreshed.
        viewModelScope.runOnIO { PlayHistorySaver(history, if (shortVideo) 0 else 1).invoke() }
    }

    /**
     * 加载剧集列表
     */
    fun loadEpisodeList(id: Int, mediaSource: Int = 1001, language: String? = "",useLocalCache: Boolean = true, reCount: Int? = 1) {
        // Posted before anything else, so a fresh load always starts from LOADING even when a
        // cached copy is served a moment later.
        isLoading.postValue(LoadStatus.LOADING)
        if (useLocalCache){
            viewModelScope.runOnIO{
                val info = appDb.getVideoDetailDao().getVideoDetailById(id)

                if (info != null) {
                    // The stored copy counts as fresh in two cases: the source is 1004 or 1005, or
                    // at least DOWN_TIME is left before expireTime. For example, with expireTime
                    // 20 minutes ahead it is stale, and with a null expireTime the bound is
                    // negative, so it is stale.
                    val status1 =  mediaSource == 1004 || mediaSource == 1005
                    val status2 = System.currentTimeMillis()<(info.expireTime?:0L) - DOWN_TIME
                    val status = status1 || status2
                    // A row saved under a different language is ignored, and in that case the
                    // memory cache is not tried either.
                    if (info.languageCode == LanguageManager.getInstance().getCurrentLanguage() ){
                       // For source 1001 in a subtitle-supported language, a copy without
                       // subtitleFlag 1 is rejected so that only the network result is shown.
                       val supportSubLan =  (mediaSource == 1001) && RateConfigManager.getInstance().isSupportLanguage(info.languageCode.toString())
                      if (status){
                        val videInfo = JsonUtils.fromJson(info.json, VoVideInfo::class.java)
                          if (supportSubLan && (videInfo == null ||  videInfo.subtitleFlag!=1)){
                              return@runOnIO
                          }
                          if (videInfo != null) {
                              // The network reply may already have filled the list; the older
                              // stored copy must not overwrite it.
                              if ( (mVideoList.value?.size ?: 0) > 0 ) {
                                  return@runOnIO
                              }
                              isLoading.postValue(LoadStatus.LOADED)
                              viewModelScope.runOnUI {
                                  mTvDetail.postValue(videInfo)
                                  LiveEventBus.get<VoVideInfo>("UPDATE_VIDEO_DETAIL").post(videInfo)
                                  // Only entries passing isVideoItem are shown from the database
                                  // copy; the network path posts every episode unfiltered.
                                  val filterList = videInfo.episodesInfos?.filter { info -> info.isVideoItem() }
                                  mVideoList.postValue(filterList)
                              }
                          }
                      } else if (reCount != null && reCount <= 2) {
                          // A stale row falls back to the memory cache only while reCount is 1 or
                          // 2 (the default is 1); a null reCount skips the fallback.
                          loadEpisodeListByMemoryCache(id, mediaSource)
                      }
                    }
                } else if (reCount != null && reCount <= 2) {
                    // No row at all for this id also falls back to the memory cache, under the
                    // same reCount limit.
                    loadEpisodeListByMemoryCache(id, mediaSource)
                }
            }
        }

        // Issued whether or not a cached copy was served, so the list can be refreshed by the
        // network afterwards.
        MSNetworkApi.INSTANCE.getApi(VideoPlayerApis::class.java).getTvDetails(id,  mediaSource, language)
            .request(object : FMCallBack<MSApiResponse<TvDetailResult?>>() {
                override fun onSuccess(data: MSApiResponse<TvDetailResult?>?) {
                    if (data == null) {
                        isLoading.postValue(LoadStatus.ERROR)
                        return
                    }
                    if (!data.isSuccess) {
                        isLoading.postValue(LoadStatus.ERROR)

                        // The failure is reported to analytics only when nothing is on screen yet,
                        // so a cache hit hides the error from tracking.
                        if (mVideoList.value==null || mVideoList.value!!.isEmpty()){
                            AnalyticsManager.getInstance().apiRequestException(1,data.errorMsg, id.toString(), mediaSource, LanguageManager.getInstance().getCurrentLanguage())
                        }
                        return
                    }
                    val videoInfo = data.dataResult?.tvInfo
                    if (videoInfo == null) {
                        isLoading.postValue(LoadStatus.ERROR)
                        if (mVideoList.value==null || mVideoList.value!!.isEmpty()){
                            AnalyticsManager.getInstance().apiRequestException(3,"video info is null", id.toString(), mediaSource, LanguageManager.getInstance().getCurrentLanguage())
                        }
                        return
                    } else{
                        // The detail is posted before the removal check, so observers still
                        // receive a title that turns out to be withdrawn.
                        mTvDetail.postValue(videoInfo)
                        LiveEventBus.get<VoVideInfo>("UPDATE_VIDEO_DETAIL").post(videoInfo)
                    }
                    if (videoInfo.mediaStatus == 2) { // 2 为下架
                        // A removed title gets REMOVED, and its memory-cache entry is dropped; the
                        // database row is not rewritten here.
                        isLoading.postValue(LoadStatus.REMOVED)
                        EpisodeListCacheManager.removeCache(id) // 从缓存中移除
                        return
                    }

                    val episodesInfos = videoInfo.episodesInfos
                    if (episodesInfos != null) {
                        AnrSuspectTracer.log("get_tv_details_success")
                        // The copied list is posted as LOADED, and the detail is then stored with
                        // a new expiry.
                        val job = viewModelScope.launch(Dispatchers.Default) {
                            val list = episodesInfos.toMutableList()
                            withContext(Dispatchers.Main) {
                                isLoading.postValue(LoadStatus.LOADED)

                                mVideoList.postValue(list)
                            }
                        }
                        if (job!=null){
                            updateVideoDB(videoInfo)
                            return
                        }
                    }
                    // Reached when the episode list is missing; the state becomes ERROR, yet the
                    // detail is still saved.
                    isLoading.postValue(LoadStatus.ERROR)
                    if (mVideoList.value==null || mVideoList.value!!.isEmpty()){
                        AnalyticsManager.getInstance().apiRequestException(3,"video info episodesInfos is null", id.toString(), mediaSource, LanguageManager.getInstance().getCurrentLanguage())
                    }
                    updateVideoDB(videoInfo)
                }

                override fun onError(error: NetworkException) {
                    isLoading.postValue(LoadStatus.ERROR)
                    // Uses the throwable's message when there is one, otherwise the error's own
                    // message.
                    if (mVideoList.value.isNullOrEmpty()){
                        AnalyticsManager.getInstance().apiRequestException(3,error.throwable?.message ?: error.errorMsg, id.toString(), mediaSource, LanguageManager.getInstance().getCurrentLanguage())
                    }
                }
            })
    }


    companion object{
        //30分钟
        const val DOWN_TIME = 30*60*1000
    }

    /**
     * Serves a show held in EpisodeListCacheManager when it passes the same subtitle and freshness
     * rules as the database path. Unlike that path, the subtitle check here uses the current
     * language, not the language stored with the entry. A stale or rejected entry is left in the
     * cache and nothing is posted.
     */
    private fun loadEpisodeListByMemoryCache(tvId:Int,mediaSource: Int){
        val videInfo = EpisodeListCacheManager.getCachedVideoInfo(tvId)
        val supportSubLan = (videInfo!=null && videInfo.mediaSource==1001) && RateConfigManager.getInstance()
            .isSupportLanguage(LanguageManager.getInstance().getCurrentLanguage())
        if (videInfo != null) {//存在影片
            if (supportSubLan && videInfo.subtitleFlag !=1){
                return
            }
            val status1 =  mediaSource == 1004 || mediaSource == 1005
            val status2 = System.currentTimeMillis() < (videInfo.expireTime?:0L) - DOWN_TIME
            val status = status1 || status2
            if ( (mVideoList.value?.size ?: 0) > 0 ) { //有数据时不处理
                return
            }
            if (status) { //缓存未过期
                val tempList = mutableListOf<VoEpisodeInfo>()
                // Assumes the cached show carries an episode list; a null list throws here.
                tempList.addAll(videInfo.episodesInfos!!)
                // Pads the list with placeholders up to episodesCount. For example, 10 cached
                // episodes with a count of 40 add episodes 11 to 40, and each placeholder carries
                // only the show-level ids, title, expiry and source. A count no larger than the
                // list adds nothing.
                for (i in videInfo.episodesInfos!!.size+1.. videInfo.episodesCount){
                    tempList.add(
                        VoEpisodeInfo(
                            tvId = videInfo.id,
                            title = videInfo.title,
                            episodeNum = i,
                            expireTime = videInfo.expireTime,
                            mediaSource = videInfo.mediaSource,
                            jsVideoId = videInfo.jsVideoId,
                        )
                    )
                }
                viewModelScope.runOnUI {
                    isLoading.postValue(LoadStatus.LOADED)
                    mTvDetail.postValue(videInfo)
                    // The padded list is written into the cached object itself, so the detail that
                    // observers receive matches mVideoList.
                    videInfo.episodesInfos = tempList
                    LiveEventBus.get<VoVideInfo>("UPDATE_VIDEO_DETAIL").post(videInfo)
                    mVideoList.postValue(tempList)
                }
                // Each cached entry is used once; the next load must find it again or go to the
                // network.
                EpisodeListCacheManager.removeCache(tvId)
                return
            }
        }
    }

    /**
     * 更新喜欢状态
     * @param episodeNum 集数
     * @param islike 0 or 1
     * @param updateUiCallback 回调，用于通知UI刷新
     */
    fun updateLike(mediaSource: Int?, episodeNum: Int,islike: Int, updateUiCallback: ((Boolean,Int) -> Any?)? = null) {
        // Without a loaded detail there is no tvId to send, so the callback is not called either.
        if (mTvDetail.value == null) return
        // Optimistic: the UI shows the new state at once. Success calls back with the same state,
        // while a failed reply, a null reply or a network error calls back with the opposite state
        // to undo it.
        updateUiCallback?.invoke(islike == 1,episodeNum)
        val json = JSONObject()
        json.put("tvId", mTvDetail.value!!.id)
        json.put("episodeNum", episodeNum) // 使用传入的集数
        json.put("isLike", islike)
        // A null mediaSource leaves this key out, because org.json drops a mapping whose value is
        // null.
        json.put("mediaSource", mediaSource)
        val requestBody = json.toString().toRequestBody("application/json".toMediaTypeOrNull())

        MSNetworkApi.INSTANCE.getApi(VideoPlayerApis::class.java).updateLike(requestBody)
            .request(object : FMCallBack<MSApiResponse<String?>?>() {
                override fun onSuccess(data: MSApiResponse<String?>?) {
                    runOnIO {
                        // Posted on every success callback, even when the reply is null or reports
                        // failure.
                        LiveEventBus.get<Boolean>("upLikeChange").post(true)
                        if (data != null) {
                            try {
                                if (data.isSuccess) {
                                    runOnUI {
                                        updateUiCallback?.invoke(islike == 1,episodeNum)
                                    }

                                    // 直接修改当前内存中的 mTvDetail 对象的列表
                                    val currentTv = mTvDetail.value
                                    if (currentTv != null) {
                                        // Only the first episode with this number is updated; if
                                        // none matches, the unchanged detail is still saved and
                                        // posted again.
                                        currentTv.episodesInfos?.firstOrNull { episode ->
                                            episode.episodeNum == episodeNum
                                        }?.userLike = (islike == 1)
                                        // 将修改后的 VoVideInfo 保存回数据库
                                        updateVideoDB(currentTv)
                                        // 通知 UI 刷新
                                        mTvDetail.postValue(currentTv)
                                        LiveEventBus.get<VoVideInfo>("UPDATE_VIDEO_DETAIL").post(currentTv)
                                    }
                                } else {
                                    runOnUI {
                                        updateUiCallback?.invoke(islike != 1,episodeNum)
                                    }
                                }
                            } catch (e: Exception) {
                                // An exception here is only printed; the UI keeps the optimistic
                                // state without being rolled back.
                                e.printStackTrace()
                            }
                        } else {
                            runOnUI {
                                updateUiCallback?.invoke(islike != 1,episodeNum)
                            }
                        }
                    }
                }

                override fun onError(e: NetworkException) {
                    super.onError(e)
                    viewModelScope.runOnUI {
                        // A transport failure rolls back the optimistic UI state.
                        updateUiCallback?.invoke(islike != 1,episodeNum)
                    }
                }
            })
    }

    //更新视频数据库的信息
    fun updateVideoDB(tv: VoVideInfo){
        // Stores the show as JSON under its id, tagged with the current language, so that later
        // loads in the same language can use it. The expiry is now plus lastTime seconds. For
        // example, lastTime 3600 gives now + 3,600,000 ms, and with DOWN_TIME the row counts as
        // fresh for the first 30 minutes. A null lastTime makes the row stale at once, except for
        // sources 1004 and 1005. Failures are only printed.
        viewModelScope.runOnIO {
            try {
                val detail = VoVideoDetail(tv.id)
                detail.expireTime = System.currentTimeMillis() + (tv.lastTime ?: 0L)*1000
                detail.json = JsonUtils.toJson(tv)
                detail.languageCode = LanguageManager.getInstance().getCurrentLanguage()
                appDb.getVideoDetailDao().insertDetail(detail)
            }catch (e: Exception){
                e.printStackTrace()
            }
        }
    }
}
