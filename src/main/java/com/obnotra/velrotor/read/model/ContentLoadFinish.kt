/*
 * Lays out one chapter's raw text and stores the result in the previous, current or next chapter
 * slot of ReadBook, picked by its number relative to durChapterIndex. The old chapter in that slot
 * has its layout cancelled before being replaced, then pages from the layout channel are consumed
 * while callBack is told to refresh content. Each branch suspends until the channel is drained, so
 * callers resume only after layout ends.
 */
package com.obnotra.velrotor.read.model

import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.BookChapter
import com.obnotra.velrotor.read.constant.BookContent
import com.obnotra.velrotor.read.page.provider.ChapterProvider
import com.obnotra.velrotor.read.utils.ContentProcessor
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.receiveAsFlow
import kotlin.math.max

internal suspend fun ReadBook.contentLoadFinish(
    book: Book,
    bookChapter: BookChapter,
    rawContent: String,
    upContent: Boolean,
    resetPageOffset: Boolean,

    ) {
    //章节相对位置：-1代表上一章节，0代表当前显示的章节，1代表下一章节

    val index = bookChapter.chapterNo - durChapterIndex

    val bookContent: BookContent = ContentProcessor.get(book.title, book.origin)
        .getContent(
            book,
            bookChapter,
            rawContent,
            includeTitle = false,
        )
    val textChapter = ChapterProvider.getTextChapterAsync(
        this@contentLoadFinish,
        book,
        bookChapter,
        bookChapter.displayTitle,
        bookContent,
        simulatedChapterSize
    )


    when (index) {
        //上一章节
        -1 -> {
            prevTextChapter?.cancelLayout()
            prevTextChapter = textChapter
            // Collecting suspends until the layout channel closes, so the previous chapter
            // refreshes only once every page is laid out.
            textChapter.layoutChannel.receiveAsFlow().collect()
            if (upContent) {
                callBack?.upContent(index, resetPageOffset)
            }
        }
        //当前章节
        0 -> {
            curTextChapter?.cancelLayout()
            curTextChapter = textChapter
            callBack?.upMenuView()
            var isCompleted = false
            for (page in textChapter.layoutChannel) {
                val pageIndex = page.index
                // Only the first page holding durChapterPos triggers this refresh, so the current
                // position can show before layout ends.
                if (!isCompleted && page.containPos(durChapterPos)) {
                    if (upContent) {
                        callBack?.upContent(index, resetPageOffset)
                    }
                    isCompleted = true
                }
                if (upContent && pageAnim() == 3) {
                    // Example: page 5 gives max(2, 0), so it refreshes only when durPageIndex is 3
                    // or more.
                    if (max(pageIndex - 3, 0) < durPageIndex) {
                        callBack?.upContent(index, false)
                    }
                }
//                当前页面布局完成
                callBack?.onLayoutPageCompleted(pageIndex, page)
            }
//            布局结束后更新页面内容，仅在未定位到当前页时按resetPageOffset重置偏移
            if (upContent) {
                callBack?.upContent(index, !isCompleted && resetPageOffset)
            }
            resetPageState()
            callBack?.contentLoadFinish()
        }
        //下一章节
        1 -> {
            nextTextChapter?.cancelLayout()
            nextTextChapter = textChapter
            for (page in textChapter.layoutChannel) {
                // Only pages 0 and 1 trigger refreshes, but the loop still drains the whole
                // channel.
                if (page.index <= 1 && upContent) {
                    callBack?.upContent(index, resetPageOffset)
                }
            }
        }
    }
    // Chapter 1 also clears needWaitLoadContent and reports the first load, whatever its slot.
    if (bookChapter.chapterNo == 1) {
        needWaitLoadContent = false
        callBack?.firstLoadChapterContentFinish()
    }
}
