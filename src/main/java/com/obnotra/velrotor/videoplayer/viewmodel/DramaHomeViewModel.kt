/*
 * Loads the home screen's video lists and watch history for the UI. Each list request goes through
 * getVideoList, which resets the shared readPrivateKeyFileState to Ready, may publish a cached
 * first page, then posts a JSON body to either the category endpoint or the recommend endpoint.
 * Both callbacks write Success or Error into that one flow, so the screen sees whichever answer
 * arrives last. Only the recommend path caches its first page in SPUtils and clears isFirstLoad.
 * Watch history is read separately from the app database as a LiveData of Resource.
 */
package com.obnotra.velrotor.videoplayer.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import com.velrotor.kt.core.datamanger.db.getAppDb
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.utils.JsonUtils
import com.velrotor.kt.core.utils.ext.ActionState
import com.velrotor.kt.core.utils.ext.Resource
import com.velrotor.kt.core.utils.ext.runOnIO
import com.obnotra.velrotor.videoplayer.apis.VideoPlayerApis
import com.obnotra.velrotor.videoplayer.bean.VideoListDataResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class DramaHomeViewModel : BaseViewModel() {
    /**
     * Starts as Ready and is written by both request paths. Observers get the read-only view
     * below.
     */
    private val _readPrivateKeyFileState = MutableStateFlow<ActionState<String?, VideoListDataResult?>>(
        ActionState.Ready<String?, VideoListDataResult?>()
    )
    val readPrivateKeyFileState = _readPrivateKeyFileState.asStateFlow()

    /**
     * Built once when the model is created, so a language change later in its life keeps the old
     * key. If the language were "en", the key would be "en_local_data_key".
     */
    val localDataKey = "${LanguageManager.getInstance().getCurrentLanguage()}_local_data_key"
    private var isFirstLoad = true
    /**
     * Emits Loading first, then one Success for each list the DAO flow produces. On a DAO failure
     * it emits a single Error and stops. asLiveData only collects while the LiveData has active
     * observers.
     */
    val playVideoHistoryResource: LiveData<Resource<List<VoPlayEpisodeHistory>>> = flow {
        emit(Resource.Loading)
        getAppDb().playEpisodeHistoryDao.getVideoListByKeyInt3()
            .map { Resource.Success(it) }
            .catch {
                this@flow.emit(Resource.Error(it, "加载播放历史失败: ${it.message}"))
                it.printStackTrace()
            }
            .collect { emit(it) }
    }.asLiveData(viewModelScope.coroutineContext)
    fun getRecommendVideoList(
        pageNum: Int,
        tvIds: ArrayList<Int> = arrayListOf(),
        pageSize: Int = 20
    ) {
        val params = mapOf(
            "tvIds" to tvIds,
            "pageNum" to pageNum,
            "pageSize" to pageSize,
        )

        // Gson writes the map as JSON, for example {"tvIds":[],"pageNum":1,"pageSize":19} for a
        // first page with no ids.
        val jsonParams = JsonUtils.gson.toJson(params)
        val requestBody = jsonParams.toRequestBody("application/json".toMediaTypeOrNull())
        MSNetworkApi.INSTANCE.getApi(VideoPlayerApis::class.java).getGussLikedVideoList(
            requestBody
        ).request(
            object : FMCallBack<MSApiResponse<VideoListDataResult?>?>() {
                override fun onError(error: NetworkException) {
                    super.onError(error)
                    // Clearing this on failure means later first-page loads no longer read the
                    // cache.
                    isFirstLoad = false
                    _readPrivateKeyFileState.value = ActionState.Error<String?, VideoListDataResult?>("empty",error)
                    AnalyticsManager.getInstance()
                        .apiRequestException(1,error.throwable?.message
                            ?: error.errorMsg)
                }

                override fun onSuccess(response: MSApiResponse<VideoListDataResult?>?) {
                    // A response counts as good only if it is non-null and isSuccess. dataResult
                    // can still be null, and Success then carries null.
                    if (response != null && response.isSuccess) {
                        _readPrivateKeyFileState.value = ActionState.Success(
                            "success",
                            response.dataResult
                        )
                        // Only page 1 is cached, so later pages never overwrite the stored first
                        // page.
                        if (pageNum == 1) {
                            // 缓存第一页数据，供下次首次加载时先行展示
                            runOnIO {
                                SPUtils.putString(localDataKey, JsonUtils.toJson(response.dataResult) as String)
                            }
                        }
                    } else {
                        // Both branches publish the same Error. Only a non-null response has an
                        // errorMsg to report to analytics.
                        if (response == null) {
                            _readPrivateKeyFileState.value = ActionState.Error<String?, VideoListDataResult?>("data-is-null", NullPointerException(""))
                        } else {
                            _readPrivateKeyFileState.value = ActionState.Error<String?, VideoListDataResult?>("data-is-null", NullPointerException(""))
                            AnalyticsManager.getInstance()
                                .apiRequestException(1, response.errorMsg)
                        }
                    }
                    // Runs after every response, good or bad, so the cache is read at most until
                    // the first recommend answer arrives.
                    isFirstLoad = false
                }
            })
    }

    /**
     * 获取视频列表：分类ID大于0时按分类获取，否则获取推荐列表
     */
    fun getVideoList(categoryId: Int,pageNum: Int = 1,tvIds: ArrayList<Int> = arrayListOf()) {
        // The first page asks for 19 items and every later page for 20, whichever endpoint is
        // used.
        val pageSize = if (pageNum == 1) 19 else 20
        // A new request is a new state, so an answer equal to the page shown still reaches the
        // screen (and ends its refresh).
        _readPrivateKeyFileState.value = ActionState.Ready()
        // The cached first page of the recommend list is shown before its request goes out, and the
        // network result then replaces it. isFirstLoad is cleared only by the recommend-list callbacks.
        if (pageNum == 1 && isFirstLoad && categoryId <= 0) {
            // A null result, when nothing usable is stored, leaves the state at Ready until the
            // network answers.
            val data = JsonUtils.fromJson(SPUtils.getString(localDataKey), VideoListDataResult::class.java)
            if (data != null) {
                _readPrivateKeyFileState.value = ActionState.Success("success", data)
            }
        }
        if (categoryId > 0) {
            getVideoListByCategoryId(categoryId, pageNum, pageSize,tvIds)
        } else {
            // Arguments are positional and match the parameter order pageNum, tvIds, pageSize.
            getRecommendVideoList(pageNum,tvIds,pageSize)
        }
    }
    /**
     * 获取视频列表网络请求接口
     * @param categoryId 子分类ID
     * @param pageNum 页码
     * @param pageSize 每页数据条数
     */
    fun getVideoListByCategoryId(
        categoryId: Int, pageNum: Int = 1, pageSize: Int = 20,
        tvIds: ArrayList<Int> = arrayListOf()
    ) {
        // Same body as the recommend request plus subCategoryId, for example
        // {"tvIds":[],"pageNum":2,"pageSize":20,"subCategoryId":5}.
        val params = mapOf(
            "tvIds" to tvIds,
            "pageNum" to pageNum,
            "pageSize" to pageSize,
            "subCategoryId" to categoryId
        )
        val jsonParams = JsonUtils.gson.toJson(params)
        val requestBody = jsonParams.toRequestBody("application/json".toMediaTypeOrNull())
        MSNetworkApi.INSTANCE.getApi(VideoPlayerApis::class.java).getVideoListByCategoryNew(
            requestBody
        ).request(
            object : FMCallBack<MSApiResponse<VideoListDataResult?>?>() {
                // Unlike the recommend callback, this path leaves isFirstLoad untouched.
                override fun onError(error: NetworkException) {
                    super.onError(error)
                    _readPrivateKeyFileState.value = ActionState.Error("empty",error)
                    AnalyticsManager.getInstance()
                        .apiRequestException(1,error.throwable?.message
                            ?: error.errorMsg)
                }

                override fun onSuccess(response: MSApiResponse<VideoListDataResult?>?) {

                    // Results are not cached here, so only recommend first pages can be shown
                    // before the network answers.
                    if (response != null && response.isSuccess) {
                        _readPrivateKeyFileState.value = ActionState.Success(
                            "success",
                            response.dataResult
                        )
                    } else {
                        if (response == null) {
                            _readPrivateKeyFileState.value = ActionState.Error("data-is-null", NullPointerException(""))
                        } else {
                            // Analytics is logged before the Error is published, the reverse of
                            // the recommend path's order.
                            AnalyticsManager.getInstance()
                                .apiRequestException(1, response.errorMsg)
                            _readPrivateKeyFileState.value = ActionState.Error("data-is-null", NullPointerException(""))
                        }
                    }
                }
            })
    }

    /**
     * Only defers to the base class. The history LiveData collects in viewModelScope, which the
     * framework cancels when the model is cleared.
     */
    override fun onCleared() {
        super.onCleared()
    }
}
