package com.obnotra.velrotor.read.page

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import com.obnotra.velrotor.read.model.ReadBook
import com.obnotra.velrotor.read.page.entities.TextPage
import com.obnotra.velrotor.read.page.provider.ChapterProvider
import unnamed.Direction
import com.obnotra.velrotor.read.page.entities.TextPos

/**
 * Draws the lines of one laid-out page. In scroll mode (page effect 3) the page is drawn
 * pageOffset pixels up, with the next page below it, and scroll moves through the pages.
 */
class ContentTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var textPage: TextPage = TextPage()
        private set

    /** How far the page is scrolled up, from 0 to minus the view's height. */
    var pageOffset = 0

    /** While a long screenshot is taken, every move scrolls the page. */
    var longScreenshot = false

    /** The selected text of the current page, from start to end, both included. */
    var selectionStart: TextPos? = null
    var selectionEnd: TextPos? = null
    private val selectionPaint = Paint().apply { color = Color.argb(80, 66, 133, 244) }

    private val readView: ReadView?
        get() {
            var parent = parent
            while (parent != null && parent !is ReadView) parent = parent.parent
            return parent as? ReadView
        }

    fun setContent(page: TextPage) {
        textPage = page
        invalidate()
    }

    fun setSelectionEnd(relativePagePos: Int, lineIndex: Int, columnIndex: Int) {
        selectionEnd = TextPos(relativePagePos, lineIndex, columnIndex)
        invalidate()
    }

    /** Scrolls by delta pixels (up when negative); past a page's edge the next or previous page follows. */
    fun scroll(delta: Int) {
        if (delta == 0) return
        val readView = readView ?: return
        val factory = readView.pageFactory
        var offset = pageOffset + delta
        offset = when {
            offset > 0 && !factory.hasPrevPage() -> 0
            offset < 0 && !factory.hasNextPage() -> 0
            offset > 0 -> if (readView.switchPage(Direction.PREV)) offset - height else 0
            offset <= -height -> if (readView.switchPage(Direction.NEXT)) offset + height else -height
            else -> offset
        }
        pageOffset = offset
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (ReadBook.pageAnim() == 3) {
            drawPage(canvas, textPage, pageOffset.toFloat())
            if (pageOffset < 0) readView?.let { drawPage(canvas, it.pageFactory.getNextPage(), (pageOffset + height).toFloat()) }
        } else {
            drawSelection(canvas)
            drawPage(canvas, textPage, 0f)
        }
    }

    private fun drawSelection(canvas: Canvas) {
        val start = selectionStart ?: return
        val end = selectionEnd ?: return
        if (start.relativePagePos != 0 || end.relativePagePos != 0) return
        val left = ChapterProvider.paddingHorizontal.toFloat()
        for (index in start.lineIndex..end.lineIndex) {
            val line = textPage.lines.getOrNull(index) ?: continue
            val paint = if (line.isTitle) ChapterProvider.titlePaint else ChapterProvider.contentPaint
            val from = if (index == start.lineIndex) start.columnIndex.coerceIn(0, line.text.length) else 0
            val to = if (index == end.lineIndex) (end.columnIndex + 1).coerceIn(from, line.text.length) else line.text.length
            canvas.drawRect(
                left + paint.measureText(line.text, 0, from), line.baseline + paint.ascent(),
                left + paint.measureText(line.text, 0, to), line.baseline + paint.descent(), selectionPaint
            )
        }
    }

    private fun drawPage(canvas: Canvas, page: TextPage, top: Float) {
        val left = ChapterProvider.paddingHorizontal.toFloat()
        for (line in page.lines) {
            val paint = if (line.isTitle) ChapterProvider.titlePaint else ChapterProvider.contentPaint
            canvas.drawText(line.text, left, top + line.baseline, paint)
        }
    }
}
