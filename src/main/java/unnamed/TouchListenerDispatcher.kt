/*
 * Routes View touch events to one of several behaviors chosen by func, casting target to the type
 * that behavior expects. Case 0 drags a CoinAnimationLayout within screen bounds and animates it
 * to the nearer side on release. Case 1 tracks tap timing for a TapGestureHandler, case 3 toggles
 * a CoverLayout's dark pressed state and case 4 hides a showing SearchView. Cases 2 and 5 and the
 * else branch pass the view and event to static handlers and return their result. Cases 0 and 1
 * keep state in fields on their target across successive events.
 */
package unnamed

import android.animation.ValueAnimator
import android.view.MotionEvent
import android.view.View
import android.view.animation.LinearInterpolator
import com.google.android.material.search.SearchView
import com.velrotor.kt.core.resource.layouts.CoverLayout
import com.obnotra.velrotor.videoplayer.widget.CoinAnimationLayout
import com.obnotra.velrotor.videoplayer.widget.VideoControlView
import com.obnotra.velrotor.videoplayer.widget.pangle.PSCustomOverlayView
import kotlin.math.abs

/**
 * func must match the type of target, or the cast in the chosen branch throws ClassCastException.
 */
class TouchListenerDispatcher(@JvmField val target: Any, @JvmField val func: Int) : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return when (func) {
            0 -> { // CoinAnimationLayout onTouch
                val layout = target as CoinAnimationLayout
                // When dragging is disabled, no state changes, yet the branch still returns true
                // and consumes the event.
                if (layout.dragEnabled) {
                    when (event!!.action) {
                        MotionEvent.ACTION_DOWN -> {
                            layout.isDragging = false
                            layout.lastTouchX = event.rawX
                            layout.lastTouchY = event.rawY
                            layout.x
                            layout.y
                            if (layout.parent != null) {
                                // Screen size is cached on down and serves as the drag bounds and
                                // snap midpoint until the next down; with no parent, the earlier
                                // values stay.
                                layout.screenWidth = layout.context.resources.displayMetrics.widthPixels
                                layout.screenHeight = layout.context.resources.displayMetrics.heightPixels
                            }
                        }
                        MotionEvent.ACTION_MOVE -> {
                            val dx = event.rawX - layout.lastTouchX
                            val dy = event.rawY - layout.lastTouchY
                            // Before dragging, dx and dy are measured from the down point, so a drag
                            // starts once the total movement exceeds 10 px on either axis.
                            if (!layout.isDragging && (abs(dx) > 10f || abs(dy) > 10f)) layout.isDragging = true
                            if (layout.isDragging) {
                                val newX = layout.x + dx
                                val newY = layout.y + dy
                                val viewWidth = layout.width
                                val viewHeight = layout.height
                                // Example at density 2.0 on a 1080x1920 screen with a 200x200
                                // view: margin 30, marginY 200, maxX 850, maxY 1520, so x stays in
                                // 30..850 and y in 200..1520.
                                val margin = (15 * layout.context.resources.displayMetrics.density).toInt()
                                val marginY = (100 * layout.context.resources.displayMetrics.density).toInt()
                                val maxX = layout.screenWidth - viewWidth - margin
                                val maxY = layout.screenHeight - viewHeight - marginY
                                layout.x = newX.coerceIn(margin.toFloat(), maxX.toFloat())
                                layout.y = newY.coerceIn(marginY.toFloat(), maxY.toFloat())
                            }
                            // Updated on each move only once dragging has started.
                            if (layout.isDragging) {
                                layout.lastTouchX = event.rawX
                                layout.lastTouchY = event.rawY
                            }
                        }
                        MotionEvent.ACTION_UP -> {
                            // The snap target uses this 10 dp margin, not the 15 dp drag margin,
                            // so the layout can end closer to the edge than dragging allows.
                            val touchMargin = (10 * layout.context.resources.displayMetrics.density).toInt()
                            if (layout.isDragging) {
                                val screenWidth = layout.screenWidth
                                // The view's center picks the side, using integer half width; e.g.
                                // screenWidth 1080, width 200, x 300 gives center 400 < 540, so it
                                // animates left to touchMargin.
                                val magX = layout.x + layout.width / 2
                                if (magX < (screenWidth / 2)) {
                                    val targetX = touchMargin.toFloat()
                                    ValueAnimator.ofFloat(layout.x, targetX).apply {
                                        duration = 100
                                        interpolator = LinearInterpolator()
                                        addUpdateListener(AnimatorUpdateDispatcher(layout, 1))
                                        start()
                                    }
                                } else {
                                    // 移动到右边
                                    val targetX = if (layout.screenWidth > 0 && layout.width > 0) {
                                        (layout.screenWidth - layout.width - touchMargin).toFloat()
                                    } else layout.x
                                    // With an unknown screen or view width, the target is the
                                    // current x, so the animation runs but doesn't move the
                                    // layout.
                                    ValueAnimator.ofFloat(layout.x, targetX).apply {
                                        duration = 100
                                        interpolator = LinearInterpolator()
                                        addUpdateListener(AnimatorUpdateDispatcher(layout, 0))
                                        start()
                                    }
                                }
                            }
                            // Reset on every up, so a tap without enough movement never snaps.
                            layout.isDragging = false
                        }
                    }
                }
                true
            }
            1 -> { // 点击间隔判断
                val adapter = target as TapGestureHandler
                when (event!!.action) {
                    MotionEvent.ACTION_UP -> {
                        val timeDifference = System.currentTimeMillis() - adapter.lastTapTime
                        // If the previous up was 0..300 ms ago, doubleTap keeps the true set by
                        // that up, so onTap sees true; a longer gap, or a negative one from a
                        // clock change, clears it first. E.g. ups at 1000 and 1250 ms: the second
                        // onTap sees true.
                        if (timeDifference !in 0..300) {
                            adapter.doubleTap = false
                        }
                        adapter.onTap()
                        adapter.doubleTap = true
                        adapter.lastTapTime = System.currentTimeMillis()
                    }
                }
                // Returns false, so the view's own touch handling still runs.
                false
            }
            2 -> { // customOverlayView onTouch
                PSCustomOverlayView.onSeekTouch(target as PSCustomOverlayView, v, event)
            }
            3 -> { // CoverLayout 按压态
                val coverLayout = target as CoverLayout
                when (event!!.action) {
                    MotionEvent.ACTION_DOWN -> {
                        // Only down, up and cancel change the state; moves leave it as it is.
                        coverLayout.setDark(true)
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        coverLayout.setDark(false)
                    }
                }
                false
            }
            4 -> { // 搜索框 onTouch
                val searchView = target as SearchView
                // Returns false even after hiding, so the touched view still handles the event.
                if (searchView.isShowing()) {
                    searchView.hide()
                }
                false
            }
            5 -> { // VideoControlView onTouch
                VideoControlView.handleTouch(target as VideoControlView, v, event)
            }
            else -> {
                // Any func other than 0 to 5 lands here.
                dramerex.TouchForwarder.forward(target as dramerex.TouchHandler, v, event)
            }
        }
    }
}
