/*
 * A RecyclerView the user cannot scroll by hand, since it ignores touches and flings. Because it
 * never intercepts, its item views still receive touches.
 */
package com.velrotor.kt.core.resource.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

class NoScrollRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0,
) : RecyclerView(context, attrs, defStyle) {

    /**
     * Reporting the fling as unhandled means no fling animation starts.
     */
    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        return false
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        return false
    }

    /**
     * Returning false leaves the touch unhandled, so it passes back up to the parent.
     */
    override fun onTouchEvent(e: MotionEvent): Boolean {
        return false
    }
}
