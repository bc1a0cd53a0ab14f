/*
 * Handles several clicks on the video details screen, choosing the behaviour by action code. Code
 * 0 opens the player, 1 toggles favourite, 2 closes the screen, 3 shares, and any other value
 * opens the episode picker. Codes 0 and 1 do nothing when the activity has no videoInfo, and the
 * picker does nothing without an episode list.
 */
package unnamed

import android.content.Intent
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.videoplayer.activity.VideoDetailsActivity
import org.json.JSONArray
import org.json.JSONObject

class VideoDetailsClickListener2(
    val activity: VideoDetailsActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                // 缓存视频信息并跳转播放页
                activity.videoInfo?.let { videoInfo ->
                    VideoInfoCache.cacheVideoInfo(videoInfo.id, videoInfo)
                    // The info is cached under its id before navigation. jsVideoId and
                    // pgVideoPlayId are sent as strings.
                    CommonUtils.getRouter().navigateWithParams(
                        "/video_/video/player",
                        Pair("tvId", videoInfo.id),
                        Pair("mediaSource", videoInfo.mediaSource),
                        Pair("jsVideoId", videoInfo.jsVideoId.toString()),
                        Pair("pgVideoPlayId", videoInfo.pgVideoPlayId.toString())
                    )
                }
            }
            1 -> {
                // 收藏状态切换
                activity.videoInfo?.let {
                    // The new state is the inverse of the current one. The event is posted before
                    // updateFavorite is called, without waiting for it.
                    val wantCollect = !it.isCollected
                    // 发送收藏状态变更通知
                    LiveEventBus.get("FAVOURITE_CHANGE").post(wantCollect)

                    // Builds a one-element array holding the media id and source; 1 asks to add
                    // the favourite and 2 to remove it.
                    val array = JSONArray()
                    val `object` = JSONObject()
                    `object`.put("mediaId", it.id)
                    `object`.put("mediaType", it.mediaSource)
                    array.put(`object`)
                    val mediaFavoriteViewModel = AppContext.getInstance().getContainer()
                        .resolve(MediaFavoriteViewModel::class) as MediaFavoriteViewModel
                    mediaFavoriteViewModel.updateFavorite(
                        array, it.mediaSource,
                        if (wantCollect) 1 else 2, ActionInvoker(12)
                    )
                }
            }
            2 -> {
                // 关闭视频页面
                activity.finish()
            }
            3 -> {
                // 分享按钮点击
                val shareText = ResourceHelper.getString(activity, StringResourceIds.core_app_share_url)
                // Shares the app share-URL string as plain text through a system chooser.
                val sendIntent = Intent(Intent.ACTION_SEND).apply {
                    setType("text/plain")
                    putExtra(Intent.EXTRA_TEXT, shareText)
                }
                activity.startActivity(Intent.createChooser(sendIntent, activity.getResources().getString(StringResourceIds.core_share)))
            }
            else -> {
                // 弹出选集列表
                activity.episodeList?.let { drama ->
                    EpisodeBottomSheetDialog(activity.currentEpisode, activity, drama).apply {
                        // Selection is passed to VideoDetailsCallback2 with code 4, and the sheet
                        // is shown full width on the given background colour.
                        onEpisodeSelected = VideoDetailsCallback2(activity, 4)
                        popupInfo = PopupInfo().apply {
                            backgroundColor = ResourceHelper.getColor(activity, colour.core_color_171717)
                            fullWidth = true
                        }
                    }.show()
                }
            }
        }
    }
}
