/*
 * Logs an ANR trace marker, then, only if the fragment is still added, gives the adapter the
 * current TV detail, submits the list and scrolls to episode epNum.
 */
package unnamed

import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.firebase.AnrSuspectTracer
import com.obnotra.velrotor.videoplayer.fragment.ShortListFragment

// 视频列表刷新函数
internal suspend fun refreshVideoList(fragment: ShortListFragment, videoList: ArrayList<VoEpisodeInfo>, epNum: Int) {
    AnrSuspectTracer.log(AnrSuspectTracer.Type.SET_DATA_MAIN_SUBMIT)
    if (!fragment.isAdded) return
    fragment.videoPlayListAdapter.setTvDetail(fragment.viewModel.mTvDetail.value)
    fragment.videoPlayListAdapter.submitList(videoList)

    fragment.videoPlayListAdapter.scrollToCurrentVideo(epNum)
}
