/*
 * Clears the activity's paused flag and then starts playback in its short list fragment. Both
 * kinds run the same steps, so the flag is already false when startPlay runs.
 */
package unnamed

import com.obnotra.velrotor.videoplayer.activity.VideoPlayerActivity

class StartPlayAction constructor(
    val activity: VideoPlayerActivity,
    val kind: Int
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> {
                val context = activity
                context.isPaused = false
                context.shortListFragment.startPlay()
            }
            else -> {
                val context = activity
                context.isPaused = false
                context.shortListFragment.startPlay()
            }
        }
    }
}
