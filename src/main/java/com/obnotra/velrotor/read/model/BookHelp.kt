/*
 * Reads and writes chapter text files whose path is built the same way for both calls. A save is
 * therefore found by the next getContent for the same account, book and chapter.
 */
package com.obnotra.velrotor.read.model

import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.BookChapter
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.utils.ext.appCxt
import unnamed.PathUtils
import java.io.File

/**
 * The chapter text cache: one file per chapter under files/book_cache/<account>/<book folder>/,
 * where BookChapterLoadLambda reads it.
 */
object BookHelp {

    private fun chapterFile(book: Book, chapter: BookChapter): File = PathUtils.getFile(
        appCxt.filesDir, "book_cache", UserManager.getInstance().accountId, book.getFolderName(), chapter.getFileName()
    )

    fun getContent(book: Book, chapter: BookChapter): String? {
        val file = chapterFile(book, chapter)
        // A missing file means the chapter is not cached and gives null; readText decodes UTF-8.
        return if (file.exists()) file.readText() else null
    }

    fun saveContent(book: Book, chapter: BookChapter, content: String) {
        val file = chapterFile(book, chapter)
        // Creates the folders on first save; writeText then replaces any earlier file.
        file.parentFile?.mkdirs()
        file.writeText(content)
    }
}
