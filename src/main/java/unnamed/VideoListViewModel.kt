/*
 * Loads paged video lists and publishes each result through a StateFlow, and exposes play history
 * from the local database as LiveData. loadVideoList can first push the cached first page from
 * SPUtils. It then posts a JSON request to the sub-category endpoint when s_id is positive, or
 * otherwise to the general list endpoint. Only the general endpoint's first page is written back
 * to the cache. The cache key includes the current language, so each language keeps its own cached
 * page.
 */
package unnamed

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.velrotor.kt.core.datamanger.db.getAppDb
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.obnotra.velrotor.videoplayer.bean.VideoListDataResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class VideoListViewModel : BaseViewModel() {

    val resultLiveData = MutableStateFlow<UIState<*>>(UIState.Loading())

    val repository = VideoRepository(resultLiveData)

    val localDataKey = "${LanguageManager.getInstance().language}_local_data_key"
    /**
     * When false, the cached first page is not shown before the network result.
     */
    var useCache = true

    val historyJob: LiveData<StatusResult<List<PlayEpisodeHistory>>> =
        flow<StatusResult<List<PlayEpisodeHistory>>> {
            emit(StatusResult.Loading)

            // Each list the DAO flow emits is wrapped in Success and passed on to the outer flow,
            // after the initial Loading.
            getAppDb().getPlayEpisodeHistoryDao().getVideoListByKeyInt3()
                .map { StatusResult.Success(it) }
                .catch {
                    // errors are reported to the outer history flow
                    this@flow.emit(StatusResult.Error("加载播放历史失败: ${it.message}", it))
                    it.printStackTrace()
                }
                .collect { emit(it) }
        }.asLiveData(viewModelScope.coroutineContext)

    fun loadVideoList(
        tvIds: ArrayList<Int>,
        s_id: Int,
        page_id: Int
    ) {
        val requestSize = if (page_id == 1) 19 else 20
        // The cache is read only for page 1 of the general list, and nothing is posted when
        // fromJson yields null. The network request below still runs and replaces the cached value
        // when it answers.
        if (page_id ==1 && useCache && s_id <= 0) {
            fromJson(SPUtils.getString(localDataKey), VideoListDataResult::class.java)?.let {
                resultLiveData.value = ListResult("success", it)
            }
        }

        if (s_id > 0) {
            val params = mapOf(
                "tvIds" to tvIds,
                "pageNum" to page_id,
                "pageSize" to requestSize,
                "subCategoryId" to s_id
            )
            val body = getGson().toJson(params).toRequestBody("application/json".toMediaTypeOrNull())
            getRetrofit().create(VideoApi::class.java).getSubCategoryVideoList(body).subscribe { response ->
                resultLiveData.value = ListResult("success", response.data)
            }
            // The return keeps sub-category results out of the general request and its cache
            // write.
            return
        }

        val params = mapOf(
            "tvIds" to tvIds,
            "pageNum" to page_id,
            "pageSize" to requestSize
        )
        val body = getGson().toJson(params).toRequestBody("application/json".toMediaTypeOrNull())
        getRetrofit().create(VideoApi::class.java).getVideoList(body).subscribe { response ->
            // the first page is kept locally for the next start
            if (page_id == 1) {
                SPUtils.putString(localDataKey, getGson().toJson(response.data))
            }
            resultLiveData.value = ListResult("success", response.data)
        }
    }

}
