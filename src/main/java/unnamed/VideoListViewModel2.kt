/*
 * Loads pages of a video list over the network into a state flow that observers read through
 * pagingSource. Page 1 can first show a cached copy stored under a language-prefixed key, and the
 * network result then replaces it. Later pages send the ids already loaded. loadedTvIds restarts
 * on each page 1 and on clearing.
 */
package unnamed

import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.utils.JsonUtils
import com.velrotor.kt.core.utils.ext.ActionState
import com.obnotra.velrotor.videoplayer.bean.VideoListDataResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class VideoListViewModel2 : BaseViewModel() {
    val subCategoryId = 101
    /**
     * Each load starts at Ready and ends at Success or Error.
     */
    val stateFlow = MutableStateFlow<ActionState<String?, VideoListDataResult?>>(ActionState.Ready())

    val pagingSource = stateFlow.asStateFlow()


    /**
     * 记录加载过的tvIds
     */
    val loadedTvIds = ArrayList<String>()

    /**
     * The language prefix gives each language its own cache entry.
     */
    val vipDataKey = LanguageManager.getInstance().getCurrentLanguage() + "_vip_local_data_key"
    /**
     * The cache is only consulted for page 1 while this is true.
     */
    var useCache = true
    fun loadPage(
        page: Int
    ) {
        stateFlow.value = ActionState.Ready()
        // If the cache is missing or fails to parse, the state stays Ready until the network
        // responds.
        if (page == 1 && useCache) {
            JsonUtils.fromJson(SPUtils.getString(vipDataKey), VideoListDataResult::class.java)?.let {
                // 仅在有缓存数据时更新状态
                 stateFlow.value = ActionState.Success("success", it)
            }
        }

        // The request always uses pageSize 21. Page 1 sends an empty tvIds list. Later pages send
        // a copy of loadedTvIds, so the request body is fixed when it is built.
        val json = JsonUtils.gson.toJson(
            mapOf(
                "pageNum" to page,
                "pageSize" to 21,
                "subCategoryId" to subCategoryId,
                "tvIds" to if (page == 1) ArrayList<String>() else ArrayList(loadedTvIds)
            )

        )
        val body = json.toRequestBody("application/json".toMediaType())

        ApiClient.get().create(VideoApi::class.java).fetchVideoList(body).request(object : FMCallBack<MSApiResponse<VideoListDataResult>>() {
            override fun onSuccess(result: MSApiResponse<VideoListDataResult>?) {

           //  记录当前已加载的tvIds
            if (page == 1) loadedTvIds.clear()
            // Page 1 clears the list before appending, so a refresh restarts it. A null result or
            // data list adds nothing.
            loadedTvIds.addAll(result?.dataResult?.data?.asSequence()?.mapNotNull { it.id.toString() } ?: emptySequence())
            // page 1 is kept for the next first load
            if (page == 1 && result != null) DeferredAction(11, result, this@VideoListViewModel2).invoke()
            // Success is emitted even for a null result, carrying null data.
            stateFlow.value = ActionState.Success("success", result?.dataResult)
            }

            override fun onError(error: NetworkException) {
                // On error, loadedTvIds keeps its ids, so a retry of the next page still sends
                // them.
                stateFlow.value = ActionState.Error("error", error)
            }
        })

    }

    override fun onCleared() {
        super.onCleared()
        loadedTvIds.clear()
    }

}
