/*
 * Backs a search screen by loading hot recommendations and popular tags over the network, keeping
 * a comma-joined search history in key-value storage, and running paged searches. Network results
 * come back through FMCallBack objects whose onSuccess or onError set UnPeekLiveData values or the
 * search StateFlow. History reads and writes run on Dispatchers.IO and switch to Main to publish
 * the list. search records the keyword in history only for page 1. triggerSearch only publishes a
 * SearchRequest and does not call search itself.
 */
package com.obnotra.velrotor.home.viewmodel

import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.velrotor.kt.core.datamanger.bean.VoSubCategory
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.utils.ext.ActionState
import com.obnotra.velrotor.home.apis.VideoApis
import com.obnotra.velrotor.home.beans.VoSearchDataResult
import com.obnotra.velrotor.home.beans.VoSearchPopularTagsResult
import com.obnotra.velrotor.home.beans.VoSearchRecommendationDataResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class SearchViewModel : BaseViewModel() {


    val hotRecommendList: UnPeekLiveData<VoSearchRecommendationDataResult?> by lazy { UnPeekLiveData() }
    val searchHistory: UnPeekLiveData<List<String>> by lazy { UnPeekLiveData() }
    val popularTagsResultLiveData: UnPeekLiveData<List<VoSubCategory>> by lazy { UnPeekLiveData() }
    private val _searchKeyword = UnPeekLiveData<SearchRequest>()
    val searchKeyword: UnPeekLiveData<SearchRequest> = _searchKeyword

    /**
     * Holds Ready until the first search response or failure arrives.
     */
    private val _searchResultState =
        MutableStateFlow<ActionState<String, VoSearchDataResult>>(ActionState.Ready())
    val searchResultState: StateFlow<ActionState<String, VoSearchDataResult>> = _searchResultState.asStateFlow()

    fun getHotRecommend() {
        MSNetworkApi.INSTANCE.getApi(VideoApis::class.java).hotRecommendation()
            .request(object : FMCallBack<MSApiResponse<VoSearchRecommendationDataResult>?>() {
            private fun clearHotRecommendList() {
                // Failures and unsuccessful responses clear the recommendations to null; a null
                // response skips the run block and leaves the previous value in place.
                hotRecommendList.value = null
            }

            private fun clearHotRecommendAction() {
                clearHotRecommendList()
            }

            override fun onError(error: NetworkException) {
                clearHotRecommendAction()
            }

            override fun onSuccess(response: MSApiResponse<VoSearchRecommendationDataResult>?) {
                response?.run {
                    if (this.isSuccess()) {
                        hotRecommendList.value = this.dataResult
                    } else {
                        clearHotRecommendList()
                    }
                }
            }

        })
    }

    fun getPopularTagsData() {
        MSNetworkApi.INSTANCE.getApi(VideoApis::class.java).getPopularCategoryData()
            .request(object : FMCallBack<MSApiResponse<VoSearchPopularTagsResult>?>() {
            private fun clearPopularTags() {
                // Tags are cleared to an empty list rather than null, unlike the hot
                // recommendations.
                popularTagsResultLiveData.value = listOf()
            }

            private fun clearPopularTagsAction() {
                clearPopularTags()
            }

            override fun onError(error: NetworkException) {
                clearPopularTagsAction()
            }

            override fun onSuccess(response: MSApiResponse<VoSearchPopularTagsResult>?) {
                response?.run {
                    // The null check on dataResult is what makes the following !! hold; a
                    // successful response without data is treated like a failure.
                    if (this.isSuccess() && this.dataResult != null) {
                        this.dataResult!!.apply {
                            popularTagsResultLiveData.value = this.subCategories
                        }
                    } else {
                        clearPopularTags()
                    }
                }
            }
        })
    }

    fun getSearchHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing storage instance or key falls back to an empty string, which gives an
            // empty history list.
            val historyString = SPUtils.mmkv?.getString("search_history_key", "") ?: ""

            val historyList = if (historyString.isEmpty()) {
                mutableListOf<String>()
            } else {
                // 处理分割可能产生的空字符串
                historyString.split(",").filter { it.isNotBlank() }.toMutableList()
            }

            withContext(Dispatchers.Main) {
                searchHistory.value = historyList
            }
        }
    }

    fun saveSearchHistory(text: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val currentHistoryString = SPUtils.mmkv?.getString("search_history_key", "") ?: ""
            // Splitting an empty string yields one empty element, which the blank filter drops, so
            // an empty store starts from an empty list.
            val currentList = currentHistoryString.split(",").filter { it.isNotBlank() }.toMutableList()

            // Removing first and then inserting at the front keeps each keyword once, with the
            // newest first: "a,b,c" plus "b" becomes "b,a,c".
            // Commas separate stored entries, so they are replaced inside a keyword.
            val entry = text.replace(",", " ").trim()
            currentList.remove(entry)

            currentList.add(0, entry)

            val newHistoryString = currentList.joinToString(",")
            // The joined string is the only stored form, read back by getSearchHistory through the
            // same key.
            SPUtils.putString("search_history_key", newHistoryString)

            // 更新LiveData
            withContext(Dispatchers.Main) {
                // The list is published on Main after the write, so observers see the same order
                // that was stored.
                searchHistory.value = currentList
            }
        }
    }

    fun search(page:Int,searchKey: String, searchType: Int) {

        // Restricting this to page 1 keeps loading further pages of the same query from rewriting
        // history.
        if (page==1){
            saveSearchHistory(searchKey)
        }
        val body = HashMap<String, String>().apply {
            put("keywords", searchKey)
            put("searchType", searchType.toString())
            put("pageNum", page.toString())
            // Page size is fixed at 20 for every request.
            put("pageSize", "20")
        }
        // The start time is folded into each outcome key, so two searches with the same outcome
        // still carry different keys, e.g. "success1700" and "success1850".
        val startTime = System.currentTimeMillis()
        MSNetworkApi.INSTANCE.getApi(VideoApis::class.java).search(body)
            .request(object : FMCallBack<MSApiResponse<VoSearchDataResult>?>() {
            override fun onError(error: NetworkException) {
                // Network failures become an Error state whose key starts with "onerror".
                _searchResultState.value = ActionState.Error(
                    "onerror${startTime}",
                    NullPointerException("")
                )
            }

            override fun onSuccess(response: MSApiResponse<VoSearchDataResult>?) {
                try {
                    if (response != null && response.isSuccess() && response.dataResult != null) {
                        _searchResultState.value = ActionState.Success(
                            "success${startTime}",
                            response.dataResult!!
                        )
                    } else {
                        // A null response, a failed status or missing data all become Success with
                        // an empty list for the requested page, so these cases do not reach the
                        // Error state.
                        _searchResultState.value = ActionState.Success(
                            "empty${startTime}",
                            VoSearchDataResult(ArrayList(),page,false)
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Exceptions thrown while building the state become an Error carrying the
                    // exception message.
                    _searchResultState.value = ActionState.Error(
                        "error${startTime}",
                        NullPointerException(e.message.toString())
                    )
                }
            }
        })
    }

    /**
     * Because data class equality includes timestamp, searching "cat" twice at different
     * milliseconds gives two unequal requests.
     */
    data class SearchRequest(
        val keyword: String,
        val timestamp: Long = System.currentTimeMillis(),
    )

    fun triggerSearch(keyword: String) {
        _searchKeyword.value = SearchRequest(keyword)
    }
}
