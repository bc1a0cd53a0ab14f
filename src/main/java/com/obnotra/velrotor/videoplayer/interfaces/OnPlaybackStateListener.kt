package com.obnotra.velrotor.videoplayer.interfaces

import com.obnotra.velrotor.videoplayer.bean.PlayState

/**
 * Page-level playback events that VideoPlayerHelper hands on, written from its calls.
 */
interface OnPlaybackStateListener {
    fun onPlaybackStateChanged(position: Int, state: PlayState)
    fun onProgressChanged(position: Int, progress: Long, duration: Long)
    fun onPlayerLoadedComplete(position: Int)
}
