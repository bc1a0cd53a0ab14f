/*
 * A ViewPager whose swiping can be turned off at runtime, and which treats exceptions from the
 * base touch handling as unhandled events.
 */
package com.velrotor.kt.core.resource.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * <pre>
 *     desc   : 可控制是否滑动的 ViewPager
 * </pre>
 */
class ControllableViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * When false, both touch methods return false without calling the base class, so no swipe
     * starts or continues; setCurrentItem still changes pages.
     */
    var scrollEnabled = true

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // Exceptions from the base are printed and reported as not handled rather than crashing
        // the touch dispatch.
        return scrollEnabled && try {
            super.onInterceptTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return scrollEnabled && try {
            super.onTouchEvent(ev)
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }
}
