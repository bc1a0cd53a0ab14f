package unnamed

import android.graphics.Canvas
import com.obnotra.velrotor.read.page.ReadView

/**
 * The "paging" page effect: PageTurnAnimation finds the direction of a swipe, a tap or a menu turn,
 * and the page changes at once, without a scroll. A swipe that came back (isDragging) stays.
 */
class PagingAnimation(readView: ReadView) : PageTurnAnimation(readView) {

    override fun onScrollEnd(animationSpeed: Int) {
        if (direction != Direction.NONE && !isDragging) {
            readView.switchPage(direction)
        }
        onAnimationEnd()
    }

    override fun onAnimationEnd() {
        direction = Direction.NONE
        isDragging = false
        isInterceptingTouch = false
        isAnimating = false
        readView.invalidate()
    }

    override fun drawPage(canvas: Canvas) {
    }
}
