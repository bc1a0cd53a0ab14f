package com.obnotra.velrotor.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Base of the app's swipe-away overlay views, which animate in. None of the views that extend it is
 * in the tree: only the member the first commit's handlers read.
 */
abstract class BaseSwipeableCustomView<VM, VB> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /** The animation the view enters with. */
    abstract val enterAnimationResId: Int

    /** Ends the view once its exit animation is over (AnimationEndListener's kind 0). */
    abstract fun onDestroy()
}
