/*
 * Lays a chapter's paragraphs out into pages sized to the reader view. The paints and view size
 * are shared singleton state. upViewSize records the view size, and updateStyle reloads the text
 * size and colour from ReadBookConfig. Both layout entry points call updateStyle first, so config
 * changes reach the next layout. getTextChapterAsync fills a TextChapter through addPage and
 * finishes with completeLayout, while layoutPlain fills a single page with no page breaks. Until a
 * positive view size is known, the width and height come from the screen size.
 */
package com.obnotra.velrotor.read.page.provider

import android.graphics.Typeface
import android.text.TextPaint
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.BookChapter
import com.velrotor.kt.core.utils.ext.appCxt
import com.obnotra.velrotor.read.config.ReadBookConfig
import com.obnotra.velrotor.read.constant.BookContent
import com.obnotra.velrotor.read.page.entities.TextChapter
import com.obnotra.velrotor.read.page.entities.TextLine
import com.obnotra.velrotor.read.page.entities.TextPage
import kotlinx.coroutines.CoroutineScope

/**
 * Lays a chapter out into pages for the page view's size and the configured text size: the title
 * on the first page, then each paragraph broken into lines that fit the width, a new page when the
 * next line would pass the bottom.
 */
object ChapterProvider {

    var viewWidth = 0
    var viewHeight = 0

    val contentPaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG)
    val titlePaint = TextPaint(TextPaint.ANTI_ALIAS_FLAG).apply { typeface = Typeface.DEFAULT_BOLD }

    /**
     * Read on each access, so the paddings follow the current density. For example, 16 dp is 32 px
     * at density 2.
     */
    private val density get() = appCxt.resources.displayMetrics.density
    val paddingHorizontal get() = (16 * density).toInt()
    val paddingTop get() = (28 * density).toInt()
    val paddingBottom get() = (28 * density).toInt()

    /** Height of a text line: 1.5 times the text size. */
    val lineHeight get() = contentPaint.textSize * 1.5f

    init {
        updateStyle()
    }

    /** Takes the configured text size and colour. */
    fun updateStyle() {
        // Scaled by scaledDensity, so the user's font scale applies. A size of 18 at scaledDensity
        // 2 gives 36 px body text and 45 px title text.
        val size = ReadBookConfig.textSize * appCxt.resources.displayMetrics.scaledDensity
        contentPaint.textSize = size
        titlePaint.textSize = size * 1.25f
        contentPaint.color = ReadBookConfig.textColor
        titlePaint.color = ReadBookConfig.textColor
    }

    fun upViewSize(width: Int, height: Int) {
        // A zero or negative size, such as one reported before measurement, is ignored and the
        // last good size is kept.
        if (width > 0 && height > 0) {
            viewWidth = width
            viewHeight = height
        }
    }

    private fun visibleWidth(): Float {
        val w = if (viewWidth > 0) viewWidth else appCxt.resources.displayMetrics.widthPixels
        return (w - 2 * paddingHorizontal).toFloat()
    }

    private fun visibleBottom(): Float {
        val h = if (viewHeight > 0) viewHeight else appCxt.resources.displayMetrics.heightPixels
        return (h - paddingBottom).toFloat()
    }

    /** Breaks text into lines no wider than width. */
    private fun breakLines(text: String, paint: TextPaint, width: Float): List<String> {
        val lines = ArrayList<String>()
        var start = 0
        var lineWidth = 0f
        for (i in text.indices) {
            // Characters are measured one at a time, so kerning between pairs is ignored. A
            // character that measures zero counts as half the text size.
            val cw = paint.measureText(text, i, i + 1).takeIf { it > 0f } ?: (paint.textSize / 2)
            // The i > start guard puts at least one character on every line, so a character wider
            // than width gets a line of its own. With width 100 and 40 px characters, the third
            // character makes 120, so characters 0 and 1 form a line and 2 starts the next.
            if (lineWidth + cw > width && i > start) {
                lines.add(text.substring(start, i))
                start = i
                lineWidth = 0f
            }
            lineWidth += cw
        }
        // The remaining tail becomes the last line. An empty text yields no lines.
        if (start < text.length) lines.add(text.substring(start))
        return lines
    }

    /** Lays the whole chapter out; the pages reach textChapter.layoutChannel as they are made. */
    fun getTextChapterAsync(
        scope: CoroutineScope,
        book: Book,
        bookChapter: BookChapter,
        displayTitle: String,
        bookContent: BookContent,
        chapterSize: Int
    ): TextChapter {
        updateStyle()
        val textChapter = TextChapter(bookChapter, bookChapter.chapterNo, displayTitle, chapterSize)
        val width = visibleWidth()
        val bottom = visibleBottom()
        var page = TextPage(index = 0, title = displayTitle)
        var y = paddingTop.toFloat()
        val text = StringBuilder()
        // The title opens the first page.
        for (line in breakLines(displayTitle, titlePaint, width)) {
            y += titlePaint.textSize * 1.5f
            page.lines.add(TextLine(line, y, true))
        }
        // Half a line of space separates the title from the body.
        y += lineHeight / 2
        var pos = 0
        for (paragraph in bookContent.textList) {
            for (line in breakLines(paragraph, contentPaint, width)) {
                // A new page starts before a line that would cross the bottom, but never while the
                // page is empty. This way at least one line lands on each page, even when the view
                // is very short.
                if (y + lineHeight > bottom && page.lines.isNotEmpty()) {
                    page.text = text.toString()
                    textChapter.addPage(page)
                    // pos is the chapter offset of the line about to be placed, so it becomes the
                    // new page's chapterPosition. Later pages start at paddingTop and carry no
                    // title lines.
                    page = TextPage(index = page.index + 1, title = displayTitle, chapterPosition = pos)
                    text.clear()
                    y = paddingTop.toFloat()
                }
                y += lineHeight
                page.lines.add(TextLine(line, y))
                text.append(line)
                // pos counts each line's characters, plus one per paragraph end, which are the
                // same characters appended to page.text.
                pos += line.length
            }
            text.append('\n')
            pos += 1
        }
        // The last page is always added, even when it holds only the title. completeLayout then
        // sets every page's pageSize and closes the channel.
        page.text = text.toString()
        textChapter.addPage(page)
        textChapter.completeLayout()
        return textChapter
    }

    /** A placeholder page: its title and text, each broken into lines. */
    fun layoutPlain(page: TextPage) {
        // There are no page breaks here: lines past the bottom stay on this one page.
        updateStyle()
        val width = visibleWidth()
        var y = paddingTop.toFloat()
        if (page.title.isNotEmpty()) {
            for (line in breakLines(page.title, titlePaint, width)) {
                y += titlePaint.textSize * 1.5f
                page.lines.add(TextLine(line, y, true))
            }
        }
        for (line in breakLines(page.text, contentPaint, width)) {
            y += lineHeight
            page.lines.add(TextLine(line, y))
        }
    }
}
