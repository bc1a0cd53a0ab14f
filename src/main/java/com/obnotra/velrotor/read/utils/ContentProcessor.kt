package com.obnotra.velrotor.read.utils

import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.BookChapter
import com.obnotra.velrotor.read.constant.BookContent

/** Turns a chapter's raw text into trimmed paragraphs. */
class ContentProcessor private constructor(val bookName: String, val bookOrigin: String) {

    /** A first line equal to the chapter title is dropped unless includeTitle. */
    fun getContent(book: Book, chapter: BookChapter, content: String, includeTitle: Boolean = true): BookContent {
        val paragraphs = content.split('\n').map { it.trim() }.filter { it.isNotEmpty() }.toMutableList()
        var sameTitleRemoved = false
        if (!includeTitle && paragraphs.isNotEmpty() && paragraphs[0] == chapter.title.trim()) {
            paragraphs.removeAt(0)
            sameTitleRemoved = true
        }
        return BookContent(sameTitleRemoved, paragraphs)
    }

    companion object {
        fun get(bookName: String, bookOrigin: String) = ContentProcessor(bookName, bookOrigin)
    }
}
