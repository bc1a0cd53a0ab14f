package com.obnotra.velrotor.read.page.entities

import com.obnotra.velrotor.read.page.provider.ChapterProvider

/**
 * One page of a chapter. chapterPosition is the offset of its first character in the chapter's
 * text, so a reading position (durChapterPos) finds its page. pageType 1 is a locked page.
 */
data class TextPage(
    var index: Int = 0,
    var text: String = "",
    var title: String = "",
    var chapterPosition: Int = 0,
    var pageType: Int = 0
) {
    val lines = ArrayList<TextLine>()
    var textChapter: TextChapter? = null
    var pageSize: Int = 0

    /** A page built from plain text alone (a placeholder) is laid out here. */
    fun format(): TextPage {
        if (lines.isEmpty()) {
            ChapterProvider.layoutPlain(this)
        }
        return this
    }

    fun containPos(pos: Int): Boolean {
        val end = textChapter?.getPage(index + 1)?.chapterPosition ?: Int.MAX_VALUE
        return pos in chapterPosition until end
    }

    fun removePageAloudSpan(): TextPage = this
}
