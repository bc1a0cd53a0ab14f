package unnamed

import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity

/**
 * VideoPlayerActivity's bus callbacks: kind 1 a changed drama (UPDATE_VIDEO_DETAIL), kind 2 a
 * changed user (upUserInfo), after which the VIP state is asked again.
 */
class ActivityCallback(val activity: VideoPlayerActivity, val kind: Int) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            1 -> activity.fallbackVideoInfo = value as VoVideInfo?
            else -> AccountManager.getInstance().resolveVipStatus()
        }
    }
}
