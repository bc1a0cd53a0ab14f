/*
 * Callback contract through which a BasePlayer reports first-frame rendering, progress, playback
 * state, play/pause changes and errors; only the first three methods must be implemented, and the
 * rest default to doing nothing.
 */
package com.obnotra.velrotor.videoplayer.interfaces

import android.os.Bundle
import com.obnotra.velrotor.videoplayer.bean.PlayState
import com.obnotra.velrotor.videoplayer.players.BasePlayer

interface PlayerListener {
    fun onRenderedFirstFrame()
    fun onProgressChanged(basePlayer: BasePlayer, index: Int, currentPosition: Long, duration: Long)
    fun onPlaybackStateChanged(playbackState: Int)
    fun onIsPlayingChanged(isPlaying: Boolean){}
    fun onPlayerError(error: Exception){}
    fun reLoadDetails(){}
    fun playOrPauseByCoinAnimation(playing: Boolean) {}

    fun onPlayStateChanged(code: Int, playState: PlayState, extra: Bundle? = null) {}
}
