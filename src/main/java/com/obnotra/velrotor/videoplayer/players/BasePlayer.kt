/*
 * Holds the shared playback state that concrete players build on: the current episode, list index,
 * role, start and failure flags, and a single listener for callbacks. prepare sets a new index,
 * role and episode and clears the flags; reset returns them to defaults, and release does the same
 * and also detaches playerView from its parent. Subclasses supply speed, auto-play, position,
 * duration and playing state.
 */
package com.obnotra.velrotor.videoplayer.players

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import com.velrotor.kt.core.datamanger.bean.VoEpisodeInfo
import com.obnotra.velrotor.videoplayer.bean.PlayState
import com.obnotra.velrotor.videoplayer.bean.PlayerRole
import com.obnotra.velrotor.videoplayer.interfaces.PlayerListener
import com.obnotra.velrotor.videoplayer.util.HelpUtils

abstract class BasePlayer {
    var playerListener: PlayerListener? = null
    var playerView: View? = null
    var mVoEpisodeInfo: VoEpisodeInfo? = null
    var hasStarted = false
    var isPlaybackFailed = false
    var lifecycle: Lifecycle? = null
    var mSpeed = HelpUtils.playSpeed
    var role = PlayerRole.IDLE
    var position = -1
    val minBitrate = 1_500_000
    var isFirstPlay = true
    /**
     * prepare sets this back to 1001 whenever it receives a null info.
     */
    var mediaSource: Int = 1001

    open fun addLifecycle(lifecycle: Lifecycle) {
        this.lifecycle = lifecycle
    }

    abstract fun setPlayerSpeed(speed: Float)

    open fun attachPlayerView(container: ViewGroup) {

    }

    open fun prepare(index: Int, newRole: PlayerRole, info: VoEpisodeInfo? = null) {
        isFirstPlay = true
        this.mVoEpisodeInfo = info
        this.mediaSource = info?.mediaSource ?: 1001
        this.hasStarted = false
        this.position = index
        this.role = newRole
        this.isPlaybackFailed = false
    }

    abstract fun isPlaying(): Boolean

    open fun onPageChange() {
        pause()
    }

    /**
     * The base version pauses nothing itself; only when isResume is true does it notify the
     * listener, passing position and PlayState.PAUSE.
     */
    open fun pause(isResume: Boolean = false) {
        if (isResume) {
            playerListener?.onPlayStateChanged(position, PlayState.PAUSE)
        }

    }

    open fun play() {

    }

    abstract val currentPosition: Long
    abstract val duration: Long

    open fun reStart() {
        hasStarted = false
    }

    /**
     * Calls reset first, then removes playerView from its parent when that parent is a ViewGroup.
     */
    open fun release() {
        reset()
        (playerView?.parent as? ViewGroup)?.let { parent ->
            parent.removeView(playerView)
        }
    }

    /**
     * Leaves mediaSource, isFirstPlay, mSpeed and the listener as they were; prepare is what sets
     * mediaSource and isFirstPlay again.
     */
    open fun reset() {
        position = -1
        role = PlayerRole.IDLE
        hasStarted = false
        mVoEpisodeInfo = null
        isPlaybackFailed = false
    }

    open fun seekTo(positionMs: Long, autoPlay: Boolean = true) {

    }

    open fun seekToByParameters(positionMs: Long) {

    }

    /**
     * Replaces any earlier listener rather than adding a second one, and passing null stops all
     * callbacks.
     */
    open fun addPlayerListener(l: PlayerListener?) {
        this.playerListener = l
    }

    abstract fun setAutoPlay(autoPlay: Boolean)

    open fun loadToFirstFrameTimeOutReport(second: Long) {

    }
}
