package com.obnotra.velrotor.read.page

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.model.ReadBook
import com.obnotra.velrotor.read.page.entities.TextChapter
import com.obnotra.velrotor.read.page.provider.ChapterProvider
import unnamed.Direction
import unnamed.PageAnimation
import unnamed.PageNavigator
import unnamed.PageTurnAnimation
import unnamed.PagingAnimation
import com.obnotra.velrotor.read.page.entities.TextPos
import unnamed.TouchScroller
import kotlin.math.abs

/**
 * The reading surface: the current page with the previous and next pages behind it. PageNavigator
 * gives the pages; the page delegate turns them (PagingAnimation, or TouchScroller in scroll mode,
 * page effect 3). A tap on the right third turns forward, on the left third back, in the middle
 * opens the menu; a swipe goes to the delegate.
 */
class ReadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val prevPage = PageView(context)
    val nextPage = PageView(context)
    val curPage = PageView(context)

    val pageFactory = PageNavigator(this)

    var pageDelegate: PageAnimation? = null

    val isAnimating: Boolean get() = pageDelegate?.isAnimating == true

    var isContentLoadFinish = false

    val scrollDuration = 300
    val defaultAnimationSpeed: Int get() = scrollDuration

    /** Set when a touch stopped a running animation, so the animation's next start is skipped. */
    var isAbortAnim = false

    var startX = 0f
    var startY = 0f
    var lastX = 0f
    var lastY = 0f
    var touchX = 0f
    var touchY = 0f

    private val pageSlop = ViewConfiguration.get(context).scaledTouchSlop
    val pageSlopSquare2 = pageSlop * pageSlop

    /** Where a text selection began; the selection runs from it to the other end. */
    var selectionAnchor = TextPos(0, 0, 0)

    /** The touch moved past the slop since it went down, so it is no tap. */
    private var isMove = false

    val currentChapter: TextChapter? get() = ReadBook.curTextChapter
    val prevChapter: TextChapter? get() = ReadBook.prevTextChapter
    val nextChapter: TextChapter? get() = ReadBook.nextTextChapter
    val pageIndex: Int get() = ReadBook.durPageIndex

    /** True in scroll mode, where a chapter's end is crossed only once the next chapter is there. */
    val isFinished: Boolean get() = ReadBook.pageAnim() == 3

    init {
        addView(prevPage)
        addView(nextPage)
        addView(curPage)
        prevPage.visibility = View.INVISIBLE
        nextPage.visibility = View.INVISIBLE
        updateBackground()
        upPageAnim()
    }

    /** Takes the page effect that is set: 3 scrolls, any other pages. */
    fun upPageAnim() {
        pageDelegate?.onDestroy()
        pageDelegate = if (ReadBook.pageAnim() == 3) TouchScroller(this) else PagingAnimation(this)
        pageDelegate?.setSize(width, height)
        curPage.binding.contentTextView.invalidate()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        ChapterProvider.upViewSize(w, h)
        pageDelegate?.setSize(w, h)
        // Pages laid out for another size are laid out again.
        if ((w != oldw || h != oldh) && oldw > 0 && ReadBook.book != null) {
            ReadBook.loadContent(false)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        pageDelegate?.drawPage(canvas)
    }

    override fun computeScroll() {
        pageDelegate?.computeScroll()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val delegate = pageDelegate ?: return true
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                setStartPoint(event.x, event.y, false)
                isMove = false
            }
            MotionEvent.ACTION_MOVE -> if (!isMove) {
                isMove = abs(event.x - startX) > pageSlop || abs(event.y - startY) > pageSlop
            }
            MotionEvent.ACTION_UP -> if (!isMove) {
                onSingleTapUp(event.x)
                return true
            }
        }
        delegate.onTouchEvent(event)
        return true
    }

    private fun onSingleTapUp(x: Float) {
        when {
            x > width * 2 / 3f -> pageDelegate?.nextPage(scrollDuration)
            x < width / 3f -> pageDelegate?.prevPage(scrollDuration)
            else -> ReadBook.callBack?.showMenu()
        }
    }

    fun setStartPoint(x: Float, y: Float, invalidate: Boolean = true) {
        startX = x
        startY = y
        lastX = x
        lastY = y
        touchX = x
        touchY = y
        if (invalidate) invalidate()
    }

    /** A new point of the touch (or of the animation's scroll); the delegate follows it. */
    fun setTouchPoint(x: Float, y: Float, invalidate: Boolean = true) {
        lastX = touchX
        lastY = touchY
        touchX = x
        touchY = y
        if (invalidate) invalidate()
        pageDelegate?.onReset()
    }

    fun updateTouchPoint(x: Float, y: Float, invalidate: Boolean = true) = setTouchPoint(x, y, invalidate)

    /** Turns one page the given way; a page turned counts towards the reading reward. */
    fun switchPage(direction: Direction): Boolean {
        val moved = when (direction) {
            Direction.NEXT -> pageFactory.turnToNextPage()
            Direction.PREV -> pageFactory.turnToPrevPage()
            Direction.NONE -> false
        }
        if (moved) ReadBook.callBack?.onPageChanged()
        return moved
    }

    fun updateBackground() {
        setBackgroundColor(ReadBookConfig.bgMeanColor)
    }

    /** Shows the pages around the reading position. */
    fun upContent(relativePosition: Int = 0, resetPageOffset: Boolean = true) {
        if (resetPageOffset) curPage.binding.contentTextView.pageOffset = 0
        curPage.setContent(pageFactory.getCurrentPage())
        nextPage.setContent(pageFactory.getNextPage())
        prevPage.setContent(pageFactory.getPrevPage())
    }

    /** Shows the pages again; with upRecorder a turn in progress records them anew. */
    fun refresh(upRecorder: Boolean) {
        upContent()
        if (upRecorder) (pageDelegate as? PageTurnAnimation)?.refreshPages()
    }

    fun onLayoutPageCompleted(index: Int, page: com.obnotra.velrotor.read.page.entities.TextPage) {
        if (index == ReadBook.durPageIndex) curPage.setContent(page)
    }

    fun refreshContent() {
        upContent()
    }

    fun release() {
        pageDelegate = null
    }
}
