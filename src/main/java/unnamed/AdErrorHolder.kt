package unnamed

import com.obnotra.velrotor.videoplayer.bean.LoadStatus
import com.obnotra.velrotor.videoplayer.bean.VideoListDataResult
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack

/**
 * The player list's load state handed to its host activity, which locks or frees paging to the
 * details page (VideoPlayerActivity.updateScrollState). With a CategoryVideoViewModel as target it
 * is that view model's answer callback: the "similar" dramas and the load state.
 */
class AdErrorHolder(val target: Any) : FMCallBack<MSApiResponse<VideoListDataResult>>(), (LoadStatus) -> Unit {
    override fun invoke(status: LoadStatus) {
    }

    override fun onSuccess(body: MSApiResponse<VideoListDataResult>?) {
        val viewModel = target as CategoryVideoViewModel
        viewModel.videoListData.postValue(body)
        viewModel.videoListPagingData.postValue(body?.dataResult)
        viewModel.loadStatus.postValue(if (body?.dataResult != null) LoadStatus.LOADED else LoadStatus.ERROR)
    }

    override fun onError(error: NetworkException) {
        (target as CategoryVideoViewModel).loadStatus.postValue(LoadStatus.ERROR)
    }
}
