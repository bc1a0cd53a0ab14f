/*
 * Holds a book's reading position (chapter index, position, time and title) along with its name
 * and author.
 */
package com.obnotra.velrotor.read.beans

import com.velrotor.kt.core.datamanger.bean.Book

data class BookProgress(
    val name: String,
    val author: String,
    val durChapterIndex: Int,
    val durChapterPos: Int,
    val durChapterTime: Long,
    val durChapterTitle: String?
) {
    /**
     * Copies these fields from a Book, using its title as name.
     */
    constructor(book: Book) : this(
        book.title,
        book.author,
        book.durChapterIndex,
        book.durChapterPos,
        book.durChapterTime,
        book.durChapterTitle
    )
}
