package unnamed

import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.obnotra.velrotor.videoplayer.bean.VideoListDataResult
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class VideoListViewModel2 : BaseViewModel() {
    val subCategoryId = 101
    val stateFlow: ra5 = sa5.a(EqualByClass())

    val pagingSource = UiStatusWrapperHolder(stateFlow)


    /**
     * 记录加载过的tvIds
     */
    val loadedTvIds = ArrayList<String>()

    /**
     * The country prefix gives each country its own cache entry.
     */
    val vipDataKey = CountryInfo.instance.current().keyPrefix() + "_vip_local_data_key"
    var useCache = true
    fun loadPage(
        page: Int
    ) {
        // Cached data is used only for the first page. If parsing yields null, the state is left
        // untouched.
        if (page == 1 && useCache) {
            JsonHelper2.fromJson(SPUtils.getString(vipDataKey), VideoListDataResult::class.java)?.let {
                // 仅在有缓存数据时更新状态
                 stateFlow.j(null, Success("success", it))
            }
        }

        // Page 1 sends empty tvIds. Later pages send a copy of every ID collected so far, with 21
        // items per page.
        val json = JsonHelper2.gson().toJson(
            mapOf(
                "pageNum" to page,
                "pageSize" to 21,
                "subCategoryId" to subCategoryId,
                "tvIds" to if (page == 1) ArrayList<String>() else ArrayList(loadedTvIds)
            )

        )
        val body = json.toRequestBody("application/json".toMediaType())
        stateFlow.j(null, EqualByClass())

        ServiceLocator.client().create(VideoApi::class.java).fetchVideoList(body).enqueue { result ->

           //  记录当前已加载的tvIds
            loadedTvIds.addAll(result.data?.dataList?.asSequence()?.mapNotNull { it.tvId } ?: emptySequence())

        }

    }

    override fun onCleared() {
        super.onCleared()
        loadedTvIds.clear()
    }

}
