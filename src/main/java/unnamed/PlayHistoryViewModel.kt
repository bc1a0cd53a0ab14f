/*
 * Exposes reading and playback history from the app database as LiveData, and sends
 * add-to-favorite requests over the network API. Each history stream is a flow that first emits
 * Resource.Loading, then forwards each list the DAO yields, and on failure emits a Resource.Error
 * with a message. asLiveData runs each stream in the view model scope's context. addFavorite
 * builds a JSON body and reports either the response body or the NetworkException through a single
 * untyped callback.
 */
package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.velrotor.kt.core.datamanger.db.appDb
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.utils.ext.Resource
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

class PlayHistoryViewModel: BaseViewModel() {
    val requestHelper = MutableLiveData<Int>()

    /**
     * Emits Resource.Loading first, then every list the DAO flow yields. Any failure is turned into
     * a Resource.Error and ends the stream.
     */
    val readHistory = flow<Any?> {
        emit(Resource.Loading)
        appDb.bookHistoryDao.getAll().map {
            it
        }.catch { e ->
            // Errors go to the outer flow, not to the catch operator's collector
            this@flow.emit(Resource.Error(e, "加载 阅读历史失败: " + e.message))
            e.printStackTrace()
        }.collect { historyList ->
            emit(historyList)
        }
    }.asLiveData(viewModelScope.coroutineContext)

    /**
     * Same Loading, list, Error sequence as readHistory, fed by the played-episode DAO.
     */
    val playHistory = flow<Any?> {
        emit(Resource.Loading)
        appDb.playEpisodeHistoryDao.getAll().map {
            it
        }.catch { e ->
            this@flow.emit(Resource.Error(e, "加载播放历史失败: " + e.message))
            e.printStackTrace()
        }.collect { historyList ->
            emit(historyList)
        }
    }.asLiveData(viewModelScope.coroutineContext)

    /**
     * mediaInfos is sent unchanged under "mediaInfos". The callback receives an MSApiResponse,
     * possibly null, on success or a NetworkException on failure, so callers must check the type.
     */
    fun addFavorite(mediaInfos: JSONArray, function: (Any?)->Unit) {
        val params = JSONObject().apply {
            put("mediaInfos", mediaInfos)
            put("isFavorite", 1)
        }
        val requestBody = RequestBody.create(
            "application/json".toMediaType(),
            params.toString()
        )
        MSNetworkApi.INSTANCE.getApi(MediaApi::class.java)
            .addFavorite(requestBody)
            .request(object : FMCallBack<MSApiResponse<String>>() {
                override fun onSuccess(body: MSApiResponse<String>?) = function.invoke(body)
                override fun onError(error: NetworkException) = function.invoke(error)
            })
    }

}
