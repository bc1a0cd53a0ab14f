package com.obnotra.velrotor.videoplayer.viewmodel

import androidx.lifecycle.MutableLiveData
import com.obnotra.velrotor.videoplayer.apis.VideoPlayerApis
import com.velrotor.kt.core.datamanger.bean.VoCategory
import com.velrotor.kt.core.datamanger.bean.VoSubCategory
import com.velrotor.kt.core.manger.LanguageManager
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import unnamed.CategoryResponseCallback

/**
 * The category groups of the drama home and all their sub categories, filled by
 * CategoryResponseCallback; an error or a failed answer leaves empty lists.
 */
class CategoryViewModel : BaseViewModel() {
    val categoriesLiveData = MutableLiveData<List<VoCategory>>()
    val subCategoriesLiveData = MutableLiveData<List<VoSubCategory>>()

    /** The categories of each language are kept under their own key. */
    val cacheKey get() = "${LanguageManager.getInstance().getCurrentLanguage()}_categories_key"

    fun getCategories() {
        MSNetworkApi.INSTANCE.getApi(VideoPlayerApis::class.java)
            .getCategories(LanguageManager.getInstance().getCurrentLanguage())
            .request(CategoryResponseCallback(this))
    }
}
