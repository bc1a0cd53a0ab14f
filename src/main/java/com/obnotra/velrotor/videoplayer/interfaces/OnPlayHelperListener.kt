package com.obnotra.velrotor.videoplayer.interfaces

/**
 * What VideoPlayerHelper asks of the screen that hosts it, written from its calls.
 */
interface OnPlayHelperListener {
    fun pageChange(position: Int)
    /** True when the episode at this page may not play yet (locked), so the unlock overlay shows. */
    fun interceptShow(position: Int): Boolean
    fun showInterceptDialog()
    fun jsLoadStateCode(code: Int)
    fun reLoadVideoInfo()
}
