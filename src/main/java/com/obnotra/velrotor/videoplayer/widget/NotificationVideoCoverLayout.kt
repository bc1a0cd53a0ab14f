package com.obnotra.velrotor.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The cover of a video that a referrer or notification points at, over the drama home. It stays
 * hidden until such a video is given.
 */
class NotificationVideoCoverLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    init {
        visibility = GONE
    }
}
