/*
 * Base class for page-turn animations on a ReadView. It holds the view size, the turn direction
 * and the animation flags, and drives a Scroller whose positions are fed back to the view as touch
 * points. startScroll2 starts a scroll and arms pendingScrollFinish. Each computeScroll call then
 * either advances the touch point or, once the scroller has stopped with the flag set, ends the
 * animation a single time. Subclasses implement drawing, touch handling and the turn callbacks,
 * while tryNextPage and tryPrevPage ask the page factory and show a snackbar message when no such
 * page exists.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.view.MotionEvent
import android.widget.Scroller
import com.google.android.material.snackbar.SnackbarContentLayout
import com.obnotra.velrotor.read.page.ReadView
import kotlin.math.abs

public abstract class PageAnimation(
    @JvmField public val readView: ReadView,
) {
    @JvmField
    public val context: Context = readView.context

    /**
     * Captured from the view at construction and kept current only through setSize.
     */
    @JvmField
    public var viewWidth: Int = readView.width

    @JvmField
    public var viewHeight: Int = readView.height

    @JvmField
    public var direction: Direction = Direction.NONE

    public val scroller: Scroller by lazy { Scroller(context) }
    private val snackbarLazy = lazy { SnackbarHelper(readView) }

    @JvmField
    public var isAnimating: Boolean = false

    @JvmField
    public var isDragging: Boolean = false

    @JvmField
    public var isInterceptingTouch: Boolean = false

    /**
     * Set by startScroll2 and cleared in computeScroll, so onAnimationEnd runs once per scroll.
     */
    @JvmField
    public var pendingScrollFinish: Boolean = false

    init {
        // Starts the current page's text with no offset when an animation is attached.
        readView.curPage.binding.contentTextView.pageOffset = 0
    }

    public open fun setDirection(direction: Direction) {
        this.direction = direction
    }

    public open fun setSize(w: Int, h: Int) {
        viewWidth = w
        viewHeight = h
    }

    /** A turn asked for by a tap or the menu: forward as onScrollStart turns, back as onScrollTick. */
    public fun nextPage(animationSpeed: Int): Unit = onScrollStart(animationSpeed)

    public fun prevPage(animationSpeed: Int): Unit = onScrollTick(animationSpeed)

    public fun onDestroy(): Unit = cancelAnimation()

    public abstract fun startAnimation()
    public abstract fun cancelAnimation()
    public abstract fun onTouchEvent(event: MotionEvent)
    public abstract fun drawPage(canvas: Canvas)

    public open fun computeScroll() {

        if (scroller.computeScrollOffset()) {
            val x = scroller.currX.toFloat()
            val y = scroller.currY.toFloat()

            readView.updateTouchPoint(x, y, true)
        } else if (pendingScrollFinish) {
            onAnimationEnd()
            // Reached only after the scroller has finished; clearing the flag keeps later
            // computeScroll calls from ending the animation again.
            pendingScrollFinish = false

            readView.post(PostAction(this, 0))
        }
    }

    public fun startScroll2(i: Int, j: Int, k: Int, l: Int, durationToUse: Int) {
        // Duration scales with the share of the view being crossed: k=540, viewWidth=1080 and
        // durationToUse=400 give 540*400/1080 = 200 ms. Vertical scrolls use l over viewHeight
        // instead.
        val ANIMATION_DURATION_MS = if (k != 0) {
            abs(k) * durationToUse / viewWidth
        } else {
            abs(l) * durationToUse / viewHeight
        }
        scroller.startScroll(i, j, k, l, ANIMATION_DURATION_MS)
        isAnimating = true
        pendingScrollFinish = true

        readView.invalidate()
    }

    public abstract fun onAnimationEnd()

    public abstract fun onScrollStart(direction: Int)
    public abstract fun onScrollEnd(direction: Int)

    public abstract fun onScrollTick(progress: Int)

    public open fun onReset() {}

    public fun getSnackbar(): SnackbarHelper = snackbarLazy.value

    public fun tryNextPage(): Boolean {
        val hasNext =  readView.pageFactory.hasNextPage()
        if (!hasNext) {
            // The message is set and shown only when the snackbar is not already visible, so
            // repeated attempts do not re-show it; the result still reports false.
            if (!getSnackbar().isShown()) {
                val snackbar = getSnackbar()
                val text = snackbar.context.getText(StringResourceIds.core_no_next_page)
                (snackbar.view.getChildAt(0) as SnackbarContentLayout).messageView.text = text
                getSnackbar().show()
            }
        }
        return hasNext
    }

    public fun tryPrevPage(): Boolean {
        val hasPrev = readView.pageFactory.hasPrevPage()
        if (!hasPrev) {
            if (!getSnackbar().isShown()) {
                val snackbar = getSnackbar()
                val text = snackbar.context.getText(StringResourceIds.core_no_prev_page)
                (snackbar.view.getChildAt(0) as SnackbarContentLayout).messageView.text = text
                getSnackbar().show()
            }
        }
        return hasPrev
    }
}
