package unnamed

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.obnotra.velrotor.read.beans.VoBookListResult
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack

/**
 * The novel home's recommended books, a page at a time (NovelHomeFragment and DelegateHolder's
 * load-more ask for a page by number). A failed page answers null.
 */
class NovelHomeViewModel : ViewModel() {
    val likeBooks = MutableLiveData<VoBookListResult?>()

    fun requestPage(page: Int) {
        ApiClient.get().create(BookApi::class.java).getLikeBooks(page, PAGE_SIZE)
            .request(object : FMCallBack<MSApiResponse<VoBookListResult>>() {
                override fun onSuccess(body: MSApiResponse<VoBookListResult>?) {
                    likeBooks.value = if (body != null && body.isSuccess()) body.dataResult else null
                }

                override fun onError(error: NetworkException) {
                    likeBooks.value = null
                }
            })
    }

    companion object {
        const val PAGE_SIZE = 10

        @JvmStatic
        fun requestPage(viewModel: NovelHomeViewModel, page: Int) = viewModel.requestPage(page)
    }
}
