package unnamed

import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.fragment.ShortListFragment

// 视频列表刷新函数
internal suspend fun refreshVideoList(fragment: ShortListFragment, videoList: ArrayList<VoEpisodeInfo>, epNum: Int) {
    MyDurationUnit.post(DispatchingTask("set_data_main_submit", 1))
    // The post above still runs when the fragment is detached. Only the adapter update is skipped.
    if (!fragment.isAdded) return
    fragment.videoPlayListAdapter.videoInfo = (fragment.getViewModel() as TvDetailViewModel).videoInfo.value
    fragment.videoPlayListAdapter.i(videoList)

    fragment.videoPlayListAdapter.selectEpisode(epNum)
}
