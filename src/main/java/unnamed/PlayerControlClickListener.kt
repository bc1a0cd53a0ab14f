package unnamed

import android.view.View
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity
import com.obnotra.velrotor.videoplayer.fragment.ShortListFragment
import okhttp3.internal.filterList

/**
 * Player Control Click Listener
 */
class PlayerControlClickListener(
    private val controller: VideoEpisodeViewHolder,
    private val action: Int
) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // Action 0 toggles auto scaling; every other value opens episode selection.
        when (action) {
            0 -> { // 画面缩放 Screen Scaling - 切换自动缩放功能
                // Switch auto scaling feature
                val newAdsState = !PlayerSettings.adsEnabled
                // The icon below reads the flag back, so it must be written first.
                PlayerSettings.adsEnabled = newAdsState

                // 刷新ControlView以应用新的自动缩放状态
                // Refresh ControlView to apply new auto scaling state
                with(controller.binding) {
                    // Redraw the controls so the new scaling state takes effect.
                    videoControlView.setShowControl()

                    // 更新按钮图标
                    // Update button icon
                    btnScale.setImageResource(
                        if (PlayerSettings.adsEnabled)
                            R.drawable.video_scale_on
                        else
                            R.drawable.video_scale_off
                    )

                    rootView.context as VideoPlayerActivity
                }
            }

            else -> { // 选集 Episode selection
                // Does nothing without a listener; its owner must be a ShortListFragment or the
                // cast throws.
                controller.listener?.let { listener ->
                    val fragment = listener.owner as ShortListFragment
                    // 从当前列表中获取当前集信息 Get current episode info from current list
                    val adapter = fragment.videoPlayListAdapter
                    val currentPosition = fragment.currentPosition

                    // Null when currentPosition is outside the list.
                    val currentEpisodeNum = adapter.items.getOrNull(currentPosition)?.episodeNum

                    // 显示集选择弹窗，传入当前集数和完整集数列表
                    // Show episode selection dialog, pass current episode number and complete episode list
                    val episodes = adapter.items
                        .filterList { viewType != 3 }
                    // Items with viewType 3 are left out of the list, and episode 1 is used when
                    // there is no current episode.
                    fragment.showEpisodes(currentEpisodeNum ?: 1, episodes)
                }
            }
        }
    }
}
