package unnamed

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.velrotor.kt.core.datamanger.db.appDb
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

class PlayHistoryViewModel: BaseViewModel() {
    val requestHelper = MutableLiveData2()

    /**
     * Emits LoadingState first, then every list the DAO flow yields. Any failure is turned into an
     * ErrorState and ends the stream.
     */
    val readHistory = flow<Any?> {
        emit(LoadingState)
        appDb.bookHistoryDao.getAll().map {
            it
        }.catch { e ->
            // Errors go to the outer flow, not to the catch operator's collector
            this@flow.emit(ErrorState("加载 阅读历史失败: " + e.message, e))
            e.printStackTrace()
        }.collect { historyList ->
            emit(historyList)
        }
    }.asLiveData(viewModelScope.coroutineContext)

    val playHistory = flow<Any?> {
        emit(LoadingState)
        appDb.playEpisodeHistoryDao.getAll().map {
            it.map { item ->
                val progressDetail = GSON.fromJsonArray<PlayProgressDetail>(item.progressDetails.value)
                PlayHistoryItem(item, progressDetail)
            }
        }.catch { e ->
            this@flow.emit(ErrorState("加载播放历史失败: " + e.message, e))
            e.printStackTrace()
        }.collect { historyList ->
            emit(historyList)
        }
    }.asLiveData(viewModelScope.coroutineContext)

    fun addFavorite(mediaInfos: JSONArray, function: (Any?)->Unit) {
        val params = JSONObject().apply {
            put("mediaInfos", mediaInfos)
            // isFavorite is always 1, so this call only adds favorites. The raw result is passed
            // to function unchanged.
            put("isFavorite", 1)
        }
        val requestBody = RequestBody.create(
            "application/json".toMediaType(),
            params.toString()
        )
        NetworkConfig.getInstance().getApiService(MediaApi::class.java)
            .addFavorite(requestBody)
            .addListener { result -> function.invoke(result) }
    }

}
