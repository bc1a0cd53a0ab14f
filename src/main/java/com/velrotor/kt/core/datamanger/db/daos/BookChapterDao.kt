/*
 * Reads and writes chapters by bookId; a chapter is found by its chapterNo, not by its position in
 * the book.
 */
package com.velrotor.kt.core.datamanger.db.daos

import com.velrotor.kt.core.datamanger.bean.BookChapter

interface BookChapterDao {
    fun getChapter(bookId: String, index: Int): BookChapter?

    fun getChapterCount(bookId: String): Int

    fun delByBook(bookId: String)

    fun insert(vararg bookChapter: BookChapter)
}
