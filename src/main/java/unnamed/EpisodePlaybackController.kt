/*
 * Drives one TxCloudPlayer for an episode slot. startPlayback fills the player's fields, creates
 * its player, and starts playback or reports failure through TxCloudPlayer.dispatchState.
 * stopAndReset clears those same fields and stops playback. The PlayerController is shared: its
 * loadingIds set and its switch timing are read or written here.
 */
package unnamed

import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.bean.PlayState
import com.obnotra.velrotor.videoplayer.bean.PlayerRole

class EpisodePlaybackController(
    val controller: PlayerController,
    val player: TxCloudPlayer
) {

    /**
     * Starts playback for an episode
     */
    fun startPlayback(
        index: Int,
        episode: VoEpisodeInfo,
        role: PlayerRole
    ) {
        // Episodes that are not video items leave the player untouched.
        if (episode.isVideoItem()) {
            player.apply {
                isPendingPlay = true
                this.episode = episode
                // A null mediaSource falls back to player type 1001.
                playerType = episode.mediaSource ?: 1001
                this.index = index
                this.role = role
                hasError = false
                createPlayer()

                // Errors while starting are logged and reported as ERROR, so they never reach the
                // caller.
                try {
                    if (TxCloudPlayer.isPlayable(episode)) {
                        startPlay(episode)
                        TxCloudPlayer.dispatchState(this, PlayState.LOADING)
                    } else {
                        TxCloudPlayer.dispatchState(this, PlayState.ERROR)
                    }
                } catch (e: Exception) {
                    Logger2.logError("TXCloudPlayer", "prepare error: ${e.message}", e)
                    TxCloudPlayer.dispatchState(this, PlayState.ERROR)
                }

                // Only the CURRENT role records time since the last switch. For example, a switch
                // at 1000 ms and a start at 1450 ms give 450.
                if (this.role == PlayerRole.CURRENT) {
                    controller.lastPlayTime = System.currentTimeMillis() - controller.lastSwitchTime
                }
            }
        }
    }

    /**
     * Stops and resets the player
     */
    fun stopAndReset() {
        // This uses the old index, so it must run before index is set to -1.
        controller.loadingIds.remove(player.index)
        player.apply {
            index = -1
            role = PlayerRole.IDLE
            episode = null
            hasError = false
            drmAppId = ""
            drmFileId = ""
            drmSignH265 = ""
            drmSignH264 = ""
            playUrlError = 0
            playUrl = ""
            playUrlBackup = ""
            // The null-aware call skips stopping when no inner player was created.
            player?.stopPlay(true)
        }
    }
}
