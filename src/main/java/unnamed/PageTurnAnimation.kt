/*
 * Turns pages of a ReadView from finger drags and from programmatic next or previous turns. Each
 * path first calls startAnimation to reset gesture flags and cut short a running scroll. It then
 * picks a direction only when tryNextPage or tryPrevPage allows it, and it ends in onScrollEnd.
 * setDirection re-records the affected pages into the holders that cancelAnimation recycles.
 */
package unnamed

import android.view.MotionEvent
import com.obnotra.velrotor.read.page.ReadView

abstract class PageTurnAnimation(readView: ReadView) : PageAnimation(readView) {
    var curPageHolder = StateFactory.create(false)
    var prevPageHolder = StateFactory.create(false)
    var nextPageHolder = StateFactory.create(false)

    final override fun startAnimation() {
        pendingScrollFinish = false
        isInterceptingTouch = false
        isAnimating = false
        // A turn was still scrolling: it is aborted, and unless isDragging is set, the page switch
        // in the current direction is applied and redrawn at once.
        if (!scroller.isFinished) {
            readView.isAbortAnim = true
            scroller.abortAnimation()
            if (!isDragging) {
                readView.switchPage(direction)
                readView.invalidate()
            }
        } else {
            readView.isAbortAnim = false
        }
    }

    final override fun onScrollStart(animationSpeed: Int) {
        startAnimation()
        if (!tryNextPage()) {
            return
        }
        setDirection(Direction.NEXT)
        // With viewHeight 1000, startY 600 gives y 900, and startY 400 gives y 1.
        val h = if (readView.startY > viewHeight / 2) viewHeight * 0.9f else 1f
        readView.setStartPoint(viewWidth * 0.9f, h)
        onScrollEnd(animationSpeed)
    }

    final override fun onScrollTick(animationSpeed: Int) {
        startAnimation()
        if (!tryPrevPage()) {
            return
        }
        setDirection(Direction.PREV)
        // Previous turns always start from x 0 at the bottom edge.
        readView.setStartPoint(0.0f, viewHeight.toFloat())
        onScrollEnd(animationSpeed)
    }

    final override fun cancelAnimation() {
        prevPageHolder.recycle()
        curPageHolder.recycle()
        nextPageHolder.recycle()
    }

    override fun onTouchEvent(event: MotionEvent) {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> startAnimation()
            MotionEvent.ACTION_MOVE -> {
                val isPointerUp = event.action and MotionEvent.ACTION_MASK == MotionEvent.ACTION_POINTER_UP
                val liftIndex = if (isPointerUp) event.actionIndex else MotionEvent.INVALID_POINTER_ID
                var sumX = 0f
                var sumY = 0f
                val count = event.pointerCount
                for (index in 0 until count) {
                    // 如果是抬起点就不参与计算了
                    if (liftIndex == index) continue
                    sumX += event.getX(index)
                    sumY += event.getY(index)
                }
                val div = if (isPointerUp) count - 1 else count
                val touchX = sumX / div
                val touchY = sumY / div
                // The direction is chosen once per gesture, when the averaged point first moves
                // beyond the slop: dx 30 and dy 40 give 2500, which is compared with
                // pageSlopSquare2.
                if (!isInterceptingTouch) {
                    val dx = (touchX - readView.startX).toInt()
                    val dy = (touchY - readView.startY).toInt()
                    if ((dx * dx + dy * dy) > readView.pageSlopSquare2) {
                        isInterceptingTouch = true
                        // When sumX exceeds startX the turn goes back; otherwise it goes forward.
                        if (sumX - readView.startX > 0) {
                            if (!tryPrevPage()) return
                            setDirection(Direction.PREV)
                        } else {
                            if (!tryNextPage()) return
                            setDirection(Direction.NEXT)
                        }
                        // 初始化动画的信息
                        readView.setStartPoint(event.x, event.y)
                    }
                }
                if (isInterceptingTouch) {
                    // True when the latest move runs against the chosen direction, rightward for
                    // NEXT and leftward for PREV; startAnimation then skips switchPage.
                    isDragging = if (direction == Direction.NEXT) sumX > readView.lastX else sumX < readView.lastX
                    isAnimating = true
                    readView.setTouchPoint(sumX, sumY, true)
                }
            }
            // Lifting or cancelling hands the gesture to onScrollEnd at the default speed.
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP -> onScrollEnd(readView.defaultAnimationSpeed)
        }
    }

    override fun setDirection(direction: Direction) {
        super.setDirection(direction)
        refreshPages()
    }

    open fun refreshPages() {
        // Only the two pages in the turn are recorded, and other directions record nothing.
        when (direction) {
            Direction.NEXT -> {
                drawToCanvasRecorder(readView.nextPage, nextPageHolder)
                drawToCanvasRecorder(readView.curPage, curPageHolder)
            }
            Direction.PREV -> {
                drawToCanvasRecorder(readView.prevPage, prevPageHolder)
                drawToCanvasRecorder(readView.curPage, curPageHolder)
            }
            else -> {}
        }
    }
}
