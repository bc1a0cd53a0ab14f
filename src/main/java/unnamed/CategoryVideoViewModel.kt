/*
 * Holds LiveData for a category video list, a paged result and a load status, and sends the list
 * request. requestVideoList turns its arguments into a JSON body, posts it through
 * VideoApi.getVideoList and passes the call to request with an AdErrorHolder built on this view
 * model.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.obnotra.velrotor.videoplayer.bean.LoadStatus
import com.obnotra.velrotor.videoplayer.bean.VideoListDataResult
import com.velrotor.kt.core.utils.JsonUtils
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody

class CategoryVideoViewModel : BaseViewModel() {

    val videoListData = MutableLiveData<MSApiResponse<VideoListDataResult>?>()
    val videoListPagingData = MutableLiveData<VideoListDataResult?>()
    // Named apart from BaseViewModel.loadingChange (the loading dialog), which it would hide.
    val loadStatus = MutableLiveData(LoadStatus.LOADING)

    fun requestVideoList(categoryIds: ArrayList<Int>, tvId: Int, mediaSource: Int) {
        val params = mapOf(
            "tvId" to tvId,
            "mediaSource" to mediaSource,
            "categoryIds" to categoryIds
        )
        // Gson writes the map as one JSON object in insertion order, with categoryIds as an array,
        // e.g. {"tvId":3,"mediaSource":1,"categoryIds":[5,7]}.
        val json = JsonUtils.gson.toJson(params)
        val requestBody = json.toRequestBody("application/json".toMediaType())
        ApiClient.getInstance().create(VideoApi::class.java)
            .getVideoList(requestBody)
            .request(AdErrorHolder(this))
    }
}
