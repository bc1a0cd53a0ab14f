/*
 * Records a preload_post_run task, starts playback of the given episode when a playback controller
 * is present, and then calls preloadNext(index) on the helper.
 */
package unnamed

import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.bean.PlayerRole

class PreloadPostRunnable(
    val callback: EpisodePlaybackController?,
    val position: Int,
    val episode: VoEpisodeInfo,
    val invoke: PlayerRole,
    val controller: VideoPlayerHelper,
    val index: Int,
) : Runnable {
    override fun run() {
        TaskDispatcher.dispatch(TypedTask("preload_post_run", 1))

        // Preloading still runs when callback is null.
        if (callback != null) {
            callback.startPlayback(position, episode, invoke)
        }
        controller.preloadNext(index)
    }
}
