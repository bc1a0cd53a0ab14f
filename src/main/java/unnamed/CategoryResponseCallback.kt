/*
 * Handles the category request result for CategoryViewModel. A successful response publishes the
 * categories, then one flat list of all their subcategories, and caches the categories under the
 * view model's cacheKey. A failed response, a null response and a network error each publish two
 * empty lists instead. Both LiveData values are set through value, so these callbacks must run on
 * the main thread.
 */
package unnamed

import com.velrotor.kt.core.datamanger.bean.VoSubCategory
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack as BitmapTransformation2
import com.obnotra.velrotor.videoplayer.bean.CategoryResult
import com.obnotra.velrotor.videoplayer.viewmodel.CategoryViewModel
import kotlin.reflect.KClass

class CategoryResponseCallback(val viewModel: CategoryViewModel) : BitmapTransformation2<MSApiResponse<CategoryResult?>?>() {
    override fun onSuccess(response: MSApiResponse<CategoryResult?>?) {
        response?.apply {
            if (isSuccess) {
                // A missing dataResult or categories list becomes an empty list, so the
                // subcategory list below is empty too.
                viewModel.categoriesLiveData.value = dataResult?.categories ?: mutableListOf()
                val tmp: MutableList<VoSubCategory> = mutableListOf()
                // Example: categories holding 2 and 3 subcategories give one list of 5, in
                // category order.
                viewModel.categoriesLiveData.value?.forEach { tmp.addAll(it.subCategories) }
                viewModel.subCategoriesLiveData.value = tmp
                // Cache the categories; the stored form depends on the value's type.
                val value: Any? = viewModel.categoriesLiveData.value
                // With type set to List::class, the when takes its else branch, so the list is
                // stored as a JSON string produced by SPUtils' Gson.
                val type: KClass<*> = List::class
                val key = viewModel.cacheKey
                when (type) {
                    String::class -> SPUtils.putString(key, value as String)
                    Int::class -> SPUtils.putInt(key, value as Int)
                    Boolean::class -> SPUtils.putBoolean(key, value as Boolean)
                    Long::class -> SPUtils.putLong(key, value as Long)
                    Float::class -> SPUtils.putFloat(key, value as Float)
                    else -> SPUtils.putString(key, SPUtils.gson().toJson(value))
                }
            } else {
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
