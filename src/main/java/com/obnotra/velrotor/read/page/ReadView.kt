package com.obnotra.velrotor.read.page

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.model.ReadBook
import com.obnotra.velrotor.read.page.entities.TextPage
import com.obnotra.velrotor.read.page.provider.ChapterProvider

/**
 * The reading surface: the current page with the previous and next pages behind it. A tap on
 * the right third turns forward, on the left third back, in the middle opens the menu.
 */
class ReadView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val prevPage = PageView(context)
    val nextPage = PageView(context)
    val curPage = PageView(context)

    var pageDelegate: PageDelegate? = PageDelegate(this)

    val isAnimating: Boolean get() = pageDelegate?.isRunning == true

    var isContentLoadFinish = false

    val scrollDuration = 300

    init {
        addView(prevPage)
        addView(nextPage)
        addView(curPage)
        prevPage.visibility = View.INVISIBLE
        nextPage.visibility = View.INVISIBLE
        updateBackground()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        ChapterProvider.upViewSize(w, h)
        // Pages laid out for another size are laid out again.
        if ((w != oldw || h != oldh) && oldw > 0 && ReadBook.book != null) {
            ReadBook.loadContent(false)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP) {
            when {
                event.x > width * 2 / 3f -> pageDelegate?.nextPage(scrollDuration)
                event.x < width / 3f -> pageDelegate?.prevPage(scrollDuration)
                else -> ReadBook.callBack?.showMenu()
            }
        }
        return true
    }

    fun updateBackground() {
        setBackgroundColor(ReadBookConfig.bgMeanColor)
    }

    private fun pageOf(chapterOffset: Int, index: Int): TextPage {
        val chapter = when (chapterOffset) {
            -1 -> ReadBook.prevTextChapter
            1 -> ReadBook.nextTextChapter
            else -> ReadBook.curTextChapter
        }
        return chapter?.getPage(index)
            ?: TextPage(title = chapter?.title ?: ReadBook.book?.title ?: "").format()
    }

    /** Shows the pages around the reading position. */
    fun upContent(relativePosition: Int = 0, resetPageOffset: Boolean = true) {
        val cur = ReadBook.curTextChapter
        val index = ReadBook.durPageIndex
        curPage.setContent(pageOf(0, index))
        prevPage.setContent(
            if (index > 0) pageOf(0, index - 1)
            else ReadBook.prevTextChapter?.lastPage ?: TextPage().format()
        )
        nextPage.setContent(
            if (cur != null && index < cur.pageSize - 1) pageOf(0, index + 1) else pageOf(1, 0)
        )
    }

    /** Turns one page; at a chapter's end it moves to the neighbouring chapter. */
    fun fillPage(next: Boolean): Boolean {
        val cur = ReadBook.curTextChapter ?: return false
        val index = ReadBook.durPageIndex
        val moved = if (next) {
            if (index < cur.pageSize - 1) {
                ReadBook.setPageIndex(index + 1); true
            } else ReadBook.moveToNextChapter(true)
        } else {
            if (index > 0) {
                ReadBook.setPageIndex(index - 1); true
            } else ReadBook.moveToPrevChapter(true)
        }
        if (moved) {
            upContent()
            ReadBook.callBack?.onPageChanged()
        }
        return moved
    }

    fun onLayoutPageCompleted(index: Int, page: TextPage) {
        if (index == ReadBook.durPageIndex) curPage.setContent(page)
    }

    fun refreshContent() {
        upContent()
    }

    fun release() {
        pageDelegate = null
    }
}
