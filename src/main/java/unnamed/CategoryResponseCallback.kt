package unnamed

import com.velrotor.kt.core.datamanger.bean.VoCategory
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.obnotra.velrotor.videoplayer.bean.CategoryResult
import kotlin.reflect.KClass

/**
 * Fills the category and subcategory lists from the response and caches the categories.
 */
class CategoryResponseCallback(val viewModel: CategoryViewModel) : BitmapTransformation2 {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(response: Any?) {
        (response as MSApiResponse<CategoryResult>?)?.apply {
            if (isSuccess) {
                viewModel.categoriesLiveData.value = dataResult.categories
                val tmp: MutableList<VoCategory> = mutableListOf()
                // Subcategories are flattened in category order.
                viewModel.categoriesLiveData.value?.forEach { tmp.addAll(it.subCategories) }
                viewModel.subCategoriesLiveData.value = tmp
                // Cache the categories; the stored form depends on the value's type.
                val value: Any? = viewModel.categoriesLiveData.value
                // `type` is always List::class, so the else branch always runs, and the categories
                // are stored as a Gson JSON string under cacheKey.
                val type: KClass<*> = List::class
                val key = viewModel.cacheKey
                when (type) {
                    String::class -> SPUtils.putString(key, value as String)
                    Int::class -> SPUtils.putInt(key, value as Int)
                    Boolean::class -> SPUtils.putBoolean(key, value as Boolean)
                    Long::class -> SPUtils.putLong(key, value as Long)
                    Float::class -> SPUtils.putFloat(key, value as Float)
                    else -> SPUtils.putString(key, SPUtils.getGson().toJson(value))
                }
            } else {
                // A failed or null response and a network error all clear both lists and leave the
                // cache as it was.
                viewModel.categoriesLiveData.value = mutableListOf()
                viewModel.subCategoriesLiveData.value = mutableListOf()
            }
        } ?: run {
            viewModel.categoriesLiveData.value = mutableListOf()
            viewModel.subCategoriesLiveData.value = mutableListOf()
        }
    }

    override fun onError(error: NetworkException) {
        viewModel.categoriesLiveData.value = mutableListOf()
        viewModel.subCategoriesLiveData.value = mutableListOf()
    }
}
