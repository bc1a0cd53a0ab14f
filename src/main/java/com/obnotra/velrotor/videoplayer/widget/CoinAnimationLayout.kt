package com.obnotra.velrotor.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The floating coin widget of another version's player layout (VideoPlayerDetailsBinding, not built):
 * only the drag state that TouchListenerDispatcher kind 0 moves it by.
 */
class CoinAnimationLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var dragEnabled = true
    var isDragging = false
    var lastTouchX = 0f
    var lastTouchY = 0f
    var screenWidth = 0
    var screenHeight = 0
}
