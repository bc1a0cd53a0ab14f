package com.obnotra.velrotor

import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import java.time.Duration
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/**
 * Taps [view] as a finger would: scrolled into sight first, a down and an up at the centre of
 * where it is drawn, dispatched to its window's root view (so whatever lies on top there gets the
 * touch), then the main looper idles. Fails if the view is not shown or has no size after a few
 * frames.
 */
fun tap(view: View) {
    val looper = shadowOf(Looper.getMainLooper())
    repeat(10) { if (!(view.isShown && view.width > 0 && view.height > 0)) looper.idleFor(Duration.ofMillis(16)) }
    assertTrue("$view not shown", view.isShown && view.width > 0 && view.height > 0)
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    looper.idle()
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    val x = at[0] + view.width / 2f
    val y = at[1] + view.height / 2f
    val time = SystemClock.uptimeMillis()
    for (action in intArrayOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
        val event = MotionEvent.obtain(time, time, action, x, y, 0)
        view.rootView.dispatchTouchEvent(event)
        event.recycle()
    }
    looper.idle()
}
