package com.obnotra.velrotor.read.page.entities

import com.velrotor.kt.core.datamanger.bean.BookChapter
import kotlinx.coroutines.channels.Channel

/**
 * A chapter laid out into pages. Pages are sent to layoutChannel as they are made; the channel
 * is closed when the layout is done.
 */
class TextChapter(
    val chapter: BookChapter,
    val position: Int,
    val title: String,
    val chaptersSize: Int
) {
    val pages = ArrayList<TextPage>()
    val layoutChannel = Channel<TextPage>(Channel.UNLIMITED)
    private var completed = false
    var isCancelled = false

    val pageSize: Int get() = pages.size

    val lastPage: TextPage? get() = pages.lastOrNull()

    /** A VIP chapter that is not paid for shows the lock. */
    val isLocked: Boolean get() = chapter.isVip && !chapter.isPay

    fun isCompleted(): Boolean = completed

    fun getPage(index: Int): TextPage? = pages.getOrNull(index)

    fun isLastIndex(index: Int): Boolean = completed && index >= pages.size - 1

    fun isLastIndexCurrent(index: Int): Boolean = index >= pages.size - 1

    /** The page holding the character at pos. */
    fun getPageIndexByCharIndex(pos: Int): Int {
        for (i in pages.indices.reversed()) {
            if (pages[i].chapterPosition <= pos) return i
        }
        return 0
    }

    fun getReadLength(pageIndex: Int): Int = getPage(pageIndex)?.chapterPosition ?: 0

    fun addPage(page: TextPage) {
        page.textChapter = this
        pages.add(page)
        layoutChannel.trySend(page)
    }

    fun completeLayout() {
        completed = true
        for (page in pages) page.pageSize = pages.size
        layoutChannel.close()
    }

    fun cancelLayout() {
        isCancelled = true
        layoutChannel.close()
    }
}
