/*
 * Implements drag and fling scrolling for ReadView. Move events feed a VelocityTracker and, once
 * the finger passes the slop distance, move ReadView's touch point. Lifting or cancelling starts a
 * vertical scroller fling from the last touch Y at the tracked speed. Each computeScroll then
 * copies the scroller position into ReadView until the fling stops, after which onAnimationEnd
 * runs once and a PostAction is posted. The isInterceptingTouch, isAnimating and
 * pendingScrollFinish flags come from PageAnimation and are reset by startAnimation at each new
 * gesture.
 */
package unnamed

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.VelocityTracker
import com.obnotra.velrotor.read.page.ReadView

class TouchScroller(reader: ReadView) : PageAnimation(reader) {
    /**
     * Obtained once per instance and recycled in cancelAnimation; a recycled tracker must not be
     * used again.
     */
    val velocityTracker: VelocityTracker = VelocityTracker.obtain()
    /**
     * Units for computeCurrentVelocity: 1000 gives velocity in pixels per second.
     */
    val maxVelocity = 1000
    var isAnimating2 = false



    override fun onScrollStart(width: Int) {
        // When a new touch cut the previous fling short, this call only clears the flag and starts
        // nothing.
        if (readView.isAbortAnim) {
            readView.isAbortAnim = false
            return
        }
        if (this.isAnimating2) {
            val activePage = readView.curPage
            val currentEngine = activePage.binding
            currentEngine.contentTextView.scroll(0)
            return
        } else {
            readView.setStartPoint(0f, 0f)
            startScroll2(0, 0, 0, 0, width)
        }
    }

    /**
     * Flings from the current touch Y using the Y velocity last computed during ACTION_MOVE, with
     * X fixed at 0 and Y bounded to ten view heights either way, so a 2000-pixel view allows
     * -20000 to 20000.
     */
    override fun onScrollEnd(timeDelta: Int) {
        val startYu = readView.touchY.toInt()
        val startVelocityY = velocityTracker.getYVelocity().toInt()
        val viewHeight = this.viewHeight
        scroller.fling(
            0, startYu, 0, startVelocityY,
            0, 0,
            -viewHeight * 10,
            viewHeight * 10
        )
        // pendingScrollFinish lets computeScroll run the end handling once after the fling stops;
        // invalidate requests a redraw.
        isAnimating = true
        pendingScrollFinish = true
        readView.invalidate()
    }

    override fun onAnimationEnd() {
    }

    override fun drawPage(canvas: Canvas) {
    }

    /**
     * Scrolls the content by the finger's travel since the last point: touchY 300 and lastY 280
     * scroll by 20.
     */
    override fun onReset() {
        val activePage = readView.curPage
        val deltaY = (readView.touchY - readView.lastY).toInt()
        val currentEngine = activePage.binding
        currentEngine.contentTextView.scroll(deltaY)
    }

    override fun onScrollTick(timeDelta: Int) {
        if (readView.isAbortAnim) {
            // 上一次绘制被中断了
            readView.isAbortAnim = false
            return
        }
        if (isAnimating2) {
            // 继续移动
            val activePage = readView.curPage

            val pageHeight = activePage.binding
            val currentEngine = pageHeight.contentTextView
            currentEngine.scroll(0)
            return
        }
        // 反之进行滚动
        readView.setStartPoint(0f, 0f)
        startScroll2(0, 0, 0, 0, timeDelta)
    }


    override fun onTouchEvent(mEvent: MotionEvent) {
        // A second finger moves the anchor to the newest pointer, and a finger leaving moves it to
        // pointer 0 and ends handling, so the drag does not jump when fingers change.
        if (mEvent.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            readView.setStartPoint(mEvent.getX(mEvent.pointerCount-  1), mEvent.getY(mEvent.pointerCount-  1))
        }
        else if (mEvent.actionMasked == MotionEvent.ACTION_POINTER_UP) {
            readView.setStartPoint(mEvent.x, mEvent.y)
            return
        }
        when (mEvent.action) {
            MotionEvent.ACTION_DOWN -> {

                // A new gesture first stops any running fling and resets the flags, and old
                // velocity samples are dropped.
                startAnimation()
                velocityTracker.clear()

            }

            MotionEvent.ACTION_MOVE -> {
                velocityTracker.addMovement(mEvent)
                velocityTracker.computeCurrentVelocity(maxVelocity)
                val x = mEvent.getX(mEvent.pointerCount - 1)
                val y = mEvent.getY(mEvent.pointerCount - 1)

                // 是否正在拖动
                if (isInterceptingTouch || readView.curPage.binding.contentTextView.longScreenshot) {
                    readView.setTouchPoint(x, y, false)
                }

                if (!isInterceptingTouch) {
                    val deltaX = (x - readView.startX).toInt()
                    val deltaY = (y - readView.startY).toInt()
                    // Comparing squared distance avoids a square root: a move of 6 and 8 pixels
                    // gives 100, and the drag starts only if that exceeds pageSlopSquare2. The
                    // start point is then reset so the page does not jump by the slop.
                    isInterceptingTouch = deltaY * deltaY + deltaX * deltaX > readView.pageSlopSquare2
                    if (isInterceptingTouch) {
                        readView.setStartPoint(mEvent.x, mEvent.y)
                    }
                }

                // 判断是否符合滑动条件
                if (isInterceptingTouch) {
                    isAnimating = true
                }
                return
            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                onScrollEnd(readView.defaultAnimationSpeed)
                return
            }
        }
    }

    override fun cancelAnimation() {
        velocityTracker.recycle()
    }


    override fun startAnimation() {
        this.pendingScrollFinish = false
        isInterceptingTouch = false
        isAnimating = false
        // Aborting a running fling sets isAbortAnim, which makes the next onScrollStart or
        // onScrollTick skip once and clear it.
        if (!scroller.isFinished) {
            readView.isAbortAnim = true
            scroller.abortAnimation()
        } else {
            readView.isAbortAnim = false
        }
    }

    override fun computeScroll() {
        // While the scroller runs, each call copies its position into ReadView; once it stops, a
        // pending finish runs onAnimationEnd, clears the flag so this happens once, and posts a
        // PostAction.
        if (scroller.computeScrollOffset()) {
            readView.setTouchPoint(
                scroller.currX.toFloat(),
                scroller.currY.toFloat(),
                false
            )
        } else if (this.pendingScrollFinish) {
            onAnimationEnd()
            this.pendingScrollFinish = false
            readView.post(PostAction(this, 0))
        }
    }
}
