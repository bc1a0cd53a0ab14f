package com.velrotor.kt.core.listener

/**
 * Told by SubtitleView when its subtitles are ready (or given up on), written from its callers
 * (ShortListViewHolder, DiscoverShortListViewHolder, SubtitleView).
 */
interface OnLoadSubtitleListener {
    /** The adapter position the holder is bound to; SubtitleView compares it with its tag. */
    fun getPlayPosition(): Int

    fun onSubtitleLoadResult()
}
