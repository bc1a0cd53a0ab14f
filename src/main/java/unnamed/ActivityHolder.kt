package unnamed

import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity

/** The details page's way back to its activity: kind 29 turns the pager back to the episode list. */
class ActivityHolder(val activity: VideoPlayerActivity, val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.viewBinding.viewPager.setCurrentItem(0, true)
    }
}
