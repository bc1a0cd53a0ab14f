/*
 * A ViewPager that blocks both swipes and key navigation, so its pages change only through
 * setCurrentItem calls.
 */
package com.velrotor.kt.core.resource.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager
import kotlin.math.abs

/**
 * <pre>
 *     desc   : ViewPager，使其不能滚动切换页面
 * </pre>
 */
class NoScrollViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        return false
    }

    /**
     * Keys such as arrows are reported as unhandled and never turn the page.
     */
    override fun executeKeyEvent(event: KeyEvent): Boolean = false

    /**
     * Scrolls smoothly only to an adjacent page, so going from 2 to 3 animates while going from 0
     * to 3 jumps directly.
     */
    override fun setCurrentItem(item: Int) =
        super.setCurrentItem(item, abs(currentItem - item) == 1)
}
