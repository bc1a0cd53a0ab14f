/*
 * Declares an empty FrameLayout subclass with the standard view constructors; it holds no code of
 * its own.
 */
package com.obnotra.velrotor.videoplayer.widget.pangle

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PSCustomSelectPositionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr)
