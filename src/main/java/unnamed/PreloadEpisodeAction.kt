/*
 * Called with an episode's info once its preload URL is ready: posts a preload_url_ready event,
 * then posts a PreloadPostRunnable with the episode, role, index and position to the player
 * helper's handler.
 */
package unnamed

import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.bean.PlayerRole

class PreloadEpisodeAction(
    private val videoPlayerHelper: VideoPlayerHelper,
    private val playerCallback: EpisodePlaybackController,
    private val episodeIndex: Int,
    private val role: PlayerRole,
    private val position: Int
) : Function1<VoEpisodeInfo, Unit> {
    override fun invoke(
        episodeInfo: VoEpisodeInfo
    ) {
        AppEvent.post(EventMessage("preload_url_ready", 1))
        videoPlayerHelper.handler.post(
            PreloadPostRunnable(
                playerCallback, episodeIndex, episodeInfo, role, videoPlayerHelper, position
            )
        )
    }
}
