package com.obnotra.velrotor.videoplayer.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obnotra.velrotor.videoplayer.apis.VideoPlayerApis
import com.obnotra.velrotor.videoplayer.bean.CategoryResult
import com.velrotor.kt.core.datamanger.bean.VoCategory
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack

/**
 * The category groups of the drama home, each with its sub categories; an error or a failed
 * answer leaves an empty list.
 */
class CategoryViewModel : BaseViewModel() {
    val categoryList = MutableLiveData<List<VoCategory>>()

    fun getCategories() {
        MSNetworkApi.INSTANCE.getApi(VideoPlayerApis::class.java)
            .getCategories(LanguageManager.getInstance().getCurrentLanguage())
            .request(object : FMCallBack<MSApiResponse<CategoryResult?>?>() {
                override fun onSuccess(body: MSApiResponse<CategoryResult?>?) {
                    // Answers come on the client's thread.
                    categoryList.postValue(
                        if (body != null && body.isSuccess()) body.dataResult?.categories ?: emptyList() else emptyList()
                    )
                }

                override fun onError(error: NetworkException) {
                    categoryList.postValue(emptyList())
                }
            })
    }
}
