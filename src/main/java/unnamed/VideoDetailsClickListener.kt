package unnamed

import android.view.View
import androidx.core.content.ContextCompat
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.fragment.VideoDetailsFragment
import org.json.JSONArray
import org.json.JSONObject

/**
 * 视频详情页面的点击事件监听器
 * @param fragment 视频详情内容Fragment实例
 * @param type 点击类型
 */

class VideoDetailsClickListener(
    val fragment: VideoDetailsFragment,
    val type: Int
) : View.OnClickListener {

    /**
     * 处理点击事件
     * @param v 被点击的视图
     */
    override fun onClick(v: View?) {
        // Types 0 and 2 both return the pager to its first page, 3 shares, 1 toggles the
        // favourite, and any other value opens the episode picker.
        when (type) {
            0 -> {
                // Without an episode listener there is no activity to act on, so the click is
                // ignored.
                val listener = fragment.episodeEventListener ?: return
                ((listener.getVideoPlayerActivity as VideoPlayerActivity).getViewBinding() as ActivityVideoPlayerBinding).apply {
                    viewPager2.currentItem = 0
                }
            }
            1 -> {
                fragment.getVideoInfo?.let { videoInfo ->
                    val collected = videoInfo.isCollected
                    // The change event carries the new state and is posted before the update
                    // request is sent.
                    val newFavoriteState = !collected
                    // 发送收藏状态变更事件
                    LiveEventBus.get<Boolean>("FAVOURITE_CHANGE").post(newFavoriteState)

                    // The request takes an array of media items; here it holds one, shaped like
                    // [{"mediaId": id, "mediaType": source}].
                    val jsonArray = JSONArray()
                    val jsonObject = JSONObject().apply {
                        put("mediaId", videoInfo.id)
                        put("mediaType", videoInfo.mediaSource)
                    }
                    jsonArray.put(jsonObject)

                    val favoriteViewModel =
                        AppContext.current().scope().get(MediaFavoriteViewModel::class) as MediaFavoriteViewModel
                    // 已收藏则取消收藏(2)，否则收藏(1)
                    val operationType = if (collected) 2 else 1

                    favoriteViewModel.updateFavorite(
                        jsonArray,
                        videoInfo.mediaSource,
                        operationType,
                        UpdateFavorite(fragment, 6)
                    )
                }
            }
            2 -> {
                val listener = fragment.episodeEventListener ?: return
                ((listener.getVideoPlayerActivity as VideoPlayerActivity).getViewBinding() as ActivityVideoPlayerBinding).apply {
                    viewPager2.currentItem = 0
                }
            }
            3 -> {
                val listener = fragment.episodeEventListener ?: return
                (listener.getVideoPlayerActivity as VideoPlayerActivity).shareAppUrl()
            }
            else -> {
                // Nothing is shown when the episode list is null.
                fragment.episodeList?.let { episodes ->
                    val context = fragment.requireContext()
                    val bottomSheetDialog = EpisodeBottomSheetDialog(
                        fragment.selectedEpisode,
                        context,
                        episodes
                    ).apply {
                        setOnEpisodeSelected(ClickVolume(fragment, 1))
                        fragment.context
                        // Later assignments win, so the background ends as core_color_171717 and
                        // borderRadius ends as true.
                        popupInfo = PopupConfig().apply {
                            bindViewModel = null
                            backPressBgColor = 0
                            autoDismiss = true
                            enableDrag = false
                            isEnableShadow = false
                            borderRadius = false
                            showExpandThenCollectAnimation = false
                            isRadiusClamp = false
                            backPressBgColor = ContextCompat.getColor(fragment.requireActivity(), R.color.core_color_171717)
                            borderRadius = true
                        }
                    }
                    bottomSheetDialog.show()
                }
            }
        }
    }
}
