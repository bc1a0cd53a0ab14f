package unnamed

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lxj.xpopup.XPopup
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.fragment.VideoDetailsFragment
import com.obnotra.velrotor.videoplayer.widget.CustomEpisodeDialog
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
                // Without a player host there is no activity to act on, so the click is ignored.
                val listener = fragment.activity as? VideoPlayerActivity ?: return
                listener.requireBinding().apply {
                    viewPager.currentItem = 0
                }
            }
            1 -> {
                fragment.videoInfo?.let { videoInfo ->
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

                    val favoriteViewModel = fragment.favoriteViewModel
                    // 已收藏则取消收藏(2)，否则收藏(1)
                    val operationType = if (collected) 2 else 1

                    favoriteViewModel.updateFavorite(
                        jsonArray,
                        operationType == 1
                    ) { ok ->
                        // Once the backend has it, the drama is stored with its new state and the
                        // favourites lists are told.
                        if (ok) {
                            videoInfo.isCollected = newFavoriteState
                            videoInfo.collectCount += if (newFavoriteState) 1 else -1
                            fragment.viewModel.updateVideoDB(videoInfo)
                            LiveEventBus.get<Boolean>("upFavoriteChange").post(true)
                        }
                    }
                }
            }
            2 -> {
                val listener = fragment.activity as? VideoPlayerActivity ?: return
                listener.requireBinding().apply {
                    viewPager.currentItem = 0
                }
            }
            3 -> {
                val listener = fragment.activity as? VideoPlayerActivity ?: return
                VideoPlayerActivity.shareAppUrl(listener)
            }
            else -> {
                // Nothing is shown when the episode list is null.
                fragment.episodeList?.let { episodes ->
                    val context = fragment.requireContext()
                    val bottomSheetDialog = CustomEpisodeDialog(
                        context,
                        fragment.curEpisodeNum,
                        episodes
                    ).apply {
                        // A pick turns back to the list at that episode (VideoDetailsCallback kind 1).
                        onSelectEpisodeListener(VideoDetailsCallback(fragment, 1))
                    }
                    // The XPopup stand-in lays the popup over the screen; it takes no popup style.
                    XPopup.Builder(context).asCustom(bottomSheetDialog).show()
                }
            }
        }
    }
}
