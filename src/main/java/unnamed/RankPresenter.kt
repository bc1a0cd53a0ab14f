package unnamed

import androidx.lifecycle.MutableLiveData
import com.obnotra.velrotor.read.beans.AllCategories
import com.obnotra.velrotor.read.beans.VoBookListResult
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack

/**
 * View model of the rank list screen (RankCategoryListActivity): the categories with their rank
 * tabs, and the page of books of the picked category and rank. Written from its callers.
 */
class RankPresenter : BaseViewModel() {

    val rankCategories = MutableLiveData<List<AllCategories>>()

    /** One page of books; a failed request posts null. */
    val bookList = MutableLiveData<VoBookListResult?>()

    fun requestRank(pageNum: Int, categoryId: Int, rankId: Int) {
        ApiClient.getInstance().create(BookApi::class.java)
            .getHomeBooks(categoryId, rankId, pageNum, PAGE_SIZE)
            .request(object : FMCallBack<MSApiResponse<VoBookListResult>>() {
                override fun onSuccess(body: MSApiResponse<VoBookListResult>?) {
                    bookList.value = if (body != null && body.isSuccess()) body.dataResult else null
                }

                override fun onError(error: NetworkException) {
                    bookList.value = null
                }
            })
    }

    companion object {
        const val PAGE_SIZE = 10
    }
}
