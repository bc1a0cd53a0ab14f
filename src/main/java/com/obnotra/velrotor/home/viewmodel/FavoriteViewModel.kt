/*
 * Loads a user's favorite dramas and novels from the server into two separate observable lists,
 * each with its own hasMore flag, and sends favorite and unfavorite updates. Both loaders call the
 * same favoriteList endpoint. Good data goes through dataQueryDb, which sets the matching list on
 * the main thread. Failures either clear the list or only switch hasMore off. typeModel picks the
 * list that loadPage and cancelFavorite work on, so it must be set before they run, and pageNum
 * records the page loadPage last loaded.
 */
package com.obnotra.velrotor.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.velrotor.kt.common.apis.CommonApis
import com.velrotor.kt.common.apis.UserApis
import com.velrotor.kt.common.beans.VoFavoriteDataResult
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class FavoriteViewModel : BaseViewModel() {


    /**
     * 0 selects the drama list for loadPage and cancelFavorite; any other value selects the novel
     * list.
     */
    var typeModel = 0

    val dramaFavoirteList: UnPeekLiveData<List<VoVideInfo>> by lazy {
        UnPeekLiveData()
    }
    val novelFavoirteList: UnPeekLiveData<List<VoVideInfo>> by lazy {
        UnPeekLiveData()
    }
    /**
     * Set to false on every failure path, so an observer stops asking for further pages.
     */
    val dramaFavoriteListHasMoreLiveData by lazy {
        UnPeekLiveData<Boolean>()
    }
    val novelFavoriteListHasMoreLiveData by lazy {
        UnPeekLiveData<Boolean>()
    }




    /**
     * Sends only mediaType, with no paging fields. A non-success reply or an error replaces the
     * list with an empty one only for types 1 and 2. A null response changes nothing. On success,
     * any type other than 1 lands in the novel list through dataQueryDb, but only type 2 gets a
     * hasMore value.
     */
    fun requestFavirteList(mediaType: Int) {
        val params = HashMap<String, String>()
        params["mediaType"] = mediaType.toString()//1:剧,2:小说

        MSNetworkApi.INSTANCE.getApi(UserApis::class.java)
            .favoriteList(params)
            .request(object : FMCallBack<MSApiResponse<VoFavoriteDataResult>>() {

                override fun onSuccess(response: MSApiResponse<VoFavoriteDataResult>?) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            dataQueryDb(mediaType, response.dataResult.data)
                            if (mediaType == 1) {
                                dramaFavoriteListHasMoreLiveData.value = response.dataResult.hasMore
                            } else if (mediaType == 2) {
                                novelFavoriteListHasMoreLiveData.value = response.dataResult.hasMore
                            }
                        } else {
                            if (mediaType == 1) {
                                dramaFavoirteList.value = ArrayList()
                                dramaFavoriteListHasMoreLiveData.value = false
                            } else if (mediaType == 2) {
                                novelFavoirteList.value = ArrayList()
                                novelFavoriteListHasMoreLiveData.value = false
                            }
                        }
                    }
                }

                override fun onError(error: NetworkException) {
                    if (mediaType == 1) {
                        dramaFavoirteList.value = ArrayList()
                        dramaFavoriteListHasMoreLiveData.value = false
                    } else if (mediaType == 2) {
                        novelFavoirteList.value = ArrayList()
                        novelFavoriteListHasMoreLiveData.value = false
                    }
                }
            })
    }


    /** The page of the list last loaded by [loadPage]. */
    var pageNum = 1

    /**
     * Page [page] (20 a page) of the list typeModel picks (0 dramas, any other value novels): page
     * 1 replaces the list, a later page is added to its end. A failed page leaves the list as it
     * is and turns hasMore off.
     */
    fun loadPage(page: Int) {
        val type = if (typeModel == 0) 1 else 2
        val params = hashMapOf("mediaType" to type.toString(), "pageNum" to page.toString(), "pageSize" to "20")
        // Picked before the request, so that the success path and both failure paths write the
        // same flag.
        val hasMore = if (type == 1) dramaFavoriteListHasMoreLiveData else novelFavoriteListHasMoreLiveData
        MSNetworkApi.INSTANCE.getApi(UserApis::class.java)
            .favoriteList(params)
            .request(object : FMCallBack<MSApiResponse<VoFavoriteDataResult>>() {
                override fun onSuccess(response: MSApiResponse<VoFavoriteDataResult>?) {
                    if (response == null || !response.isSuccess()) {
                        hasMore.value = false
                        return
                    }
                    // Read when the reply arrives, not when the request is sent. For example, with
                    // 20 items shown, a page 2 that returns 15 items passes 35 items on.
                    val shown = if (type == 1) dramaFavoirteList.value else novelFavoirteList.value
                    // Moves only on success, so a failed page can be requested again with the same
                    // number.
                    pageNum = page
                    dataQueryDb(type, if (page <= 1) response.dataResult.data else shown.orEmpty() + response.dataResult.data)
                    hasMore.value = response.dataResult.hasMore
                }

                override fun onError(error: NetworkException) {
                    hasMore.value = false
                }
            })
    }

    /**
     * isFavorite is sent as 1 for true and 2 for false. On a null response the callback is never
     * invoked. When unfavoriting, each entry in mediaInfos must be an object with an integer
     * "mediaId".
     */
    fun updateFavorite(
        mediaInfos: JSONArray,
        isFavorite: Boolean,
        callback: ((Boolean) -> Unit)? = null
    ) {
        val jsonBody = JSONObject().apply {
            put("mediaInfos", mediaInfos)
            put("isFavorite", if (isFavorite) 1 else 2)
        }

        val body: RequestBody =
            jsonBody.toString().toRequestBody("application/json".toMediaTypeOrNull())

        MSNetworkApi.INSTANCE.getApi(CommonApis::class.java)
            .updateFavorite(body)
            .request(object : FMCallBack<MSApiResponse<String>>() {
                override fun onSuccess(response: MSApiResponse<String>?) {
                    if (response != null) {
                        if (response.isSuccess()) {
                            // When unfavoriting, drops the sent ids from the cached list before the
                            // callback reports true.
                            if (!isFavorite) cancelFavorite(mediaInfos)
                            callback?.invoke(true)
                        } else {
                            callback?.invoke(false)
                        }
                    }
                }

                override fun onError(error: NetworkException) {
                    callback?.invoke(false)
                }
            })
    }


    /**
     * 处理存储的数据
     */
    private fun dataQueryDb(type: Int,datas: List<VoVideInfo>) {
        // The value is assigned inside a coroutine that switches to Main, so it changes after this
        // method returns. A read made straight after the call still sees the previous list.
        viewModelScope.launch(Dispatchers.IO) {
            if (type == 1) {
                withContext(Dispatchers.Main){
                    dramaFavoirteList.value = datas
                }
            } else {
                withContext(Dispatchers.Main){
                    novelFavoirteList.value = datas
                }
            }
        }

    }

    /**
     * 取消对应的数据项
     */
    private fun cancelFavorite(mediaInfos: JSONArray) {
        // Which list to edit comes from typeModel, not from the type of the items that were sent.
        val listIds = mediaInfosToIds(mediaInfos)


        if(typeModel == 0) {
            // The list is copied before removal, so the current value is not changed in place. If
            // the list has never been set, nothing happens.
            val result = dramaFavoirteList.value?.toMutableList()
            result?.let { dramaList ->
                dramaList.removeAll { listIds.contains(it.id) }

                viewModelScope.launch(Dispatchers.Main){
                    dramaFavoirteList.value = dramaList
                }
            }
        }else{
            val result = novelFavoirteList.value?.toMutableList()
            result?.let { novelList ->
                novelList.removeAll { listIds.contains(it.id) }

                viewModelScope.launch(Dispatchers.Main){
                    novelFavoirteList.value = novelList
                }
            }
        }
    }

    private fun mediaInfosToIds(array: JSONArray): ArrayList<Int>  {
        return ArrayList<Int>().apply {
            for (i in 0 until array.length()){
                // getJSONObject and getInt throw JSONException for an entry that is not an object
                // or has no integer mediaId. This happens inside onSuccess, before the callback
                // runs.
                add(array.getJSONObject(i).getInt("mediaId"))
            }
        }

    }

}
