/*
 * Applies one value from the details screen's data to the VideoDetailsActivity, and the branch is
 * fixed by type at construction. Type 0 syncs the collect icon and the stored flag. Type 1
 * switches the state layout. Type 2 stores the video info, fills the header, description, authors
 * and episodes, then asks the view model for related videos. Type 3 fills the similar-videos list
 * and shows or hides that section. Any other type caches the current video and navigates to the
 * player for the tapped episode.
 */
package unnamed

import android.view.View
import com.velrotor.kt.core.datamanger.bean.VoAuthorInfo
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.obnotra.velrotor.videoplayer.activity.VideoDetailsActivity
import com.obnotra.velrotor.videoplayer.bean.LoadStatus

/**
 * 详情页数据回调，[type] 决定处理的数据：
 * 0 收藏状态，1 加载状态，2 视频信息，3 相似视频列表，其他为选集点击
 */
class VideoDetailsCallback2(
    @JvmField val activity: VideoDetailsActivity,
    @JvmField val type: Int,
) : Function1<Any?, Unit> {

    /**
     * The binding is fetched from the activity on every access. The cast throws if the activity's
     * binding is of another type.
     */
    private val binding: VideoDetailsLayoutBinding
        get() = activity.viewBinding() as VideoDetailsLayoutBinding

    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val collected = p1 as Boolean
                binding.ivCollect.isSelected = collected
                // The icon always updates, but the stored flag changes only when video info has
                // already loaded.
                activity.videoInfo?.isCollected = collected
            }
            1 -> {
                // A null status, like any status other than LOADED or ERROR, shows the loading
                // view.
                when (p1 as LoadStatus?) {
                    LoadStatus.LOADED -> binding.stateLayout.showContent()
                    LoadStatus.ERROR -> binding.stateLayout.showEmpty()
                    else -> binding.stateLayout.showLoading()
                }
            }
            2 -> {
                // Null info returns here and leaves the previous info and views as they were.
                val videoInfo = p1 as VoVideInfo? ?: return
                activity.videoInfo = videoInfo
                binding.videoHeader.bind(activity.videoInfo)
                binding.tvVideoDesc.setContent(videoInfo.desc.trim())
                // Visibility is decided from the untrimmed text, while the trimmed text is what
                // gets shown.
                binding.tvVideoDesc.visibility = if (videoInfo.desc.isNotEmpty()) View.VISIBLE else View.GONE
                // With no author list, the role list is hidden and the adapter receives an empty
                // list, so earlier authors are not left on screen.
                videoInfo.authors?.apply {
                    binding.roleRecycleView.show()
                    activity.roleAdapter.setItems(this)
                } ?: kotlin.run {
                    binding.roleRecycleView.hide()
                    activity.roleAdapter.setItems(ArrayList<VoAuthorInfo>())
                }

                // This keeps the episode already playing, and 0 falls back to episode 1. For
                // example, curPlayEpisodeNum 0 selects 1, and 5 selects 5.
                val episodeNumber = if (binding.episodeView.curPlayEpisodeNum == 0) {
                    1
                } else {
                    binding.episodeView.curPlayEpisodeNum
                }
                binding.ivCollect.isSelected = videoInfo.isCollected
                binding.episodeView.setEpisodes(
                    videoInfo.episodesInfos,
                    episodeNumber,
                    EpisodeActionHandler(videoInfo, 2)
                )
                activity.episodes = videoInfo.episodesInfos
                // Categories are read from activity.videoInfo, which was set to this info above.
                // If there are no categories, an empty list is sent.
                val categoryList =
                    activity.videoInfo?.categories?.map { subRoleInfo -> subRoleInfo.id } ?: arrayListOf()
                (activity.viewModel() as VideoDetailsViewModel).requestVideoList(
                    categoryList,
                    videoInfo.id,
                    activity.selectedEpisode
                )
            }
            3 -> {
                val list = p1 as List<VideoListInfo>
                activity.similarVideoAdapter.setItems(list)
                // Uses the adapter's count after setItems, so an empty list hides the label, the
                // list and rbSimilar together.
                if (activity.similarVideoAdapter.itemCount <= 0) {
                    binding.tvSimilarLabel.gone()
                    binding.similarRecycle.gone()
                    binding.rbSimilar.gone()
                } else {
                    binding.tvSimilarLabel.show()
                    binding.similarRecycle.show()
                    binding.rbSimilar.show()
                }
            }
            else -> {
                val ep = p1 as VoEpisodeInfo
                // Does nothing until video info has arrived. Otherwise the info is cached by its
                // id before navigation.
                val videoInfo = activity.videoInfo ?: return
                VideoInfoCache.cacheVideoInfo(videoInfo.id, videoInfo)
                // A null episodeNum on the tapped episode sends 1 to the player.
                PageRouter.instance.navigate(
                    "/video_/video/player",
                    "tvId" to videoInfo.id,
                    "mediaSource" to videoInfo.mediaSource,
                    "jsVideoId" to videoInfo.jsVideoId.toString(),
                    "episodeNum" to (ep.episodeNum ?: 1),
                    "pgVideoPlayId" to videoInfo.pgVideoPlayId.toString(),
                )
            }
        }
    }
}
