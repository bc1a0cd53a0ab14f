/*
 * Loads chapter number index of the current book. A stored chapter with cached content is laid out
 * on the main dispatcher, while a stored chapter without content, or a chapter absent from the
 * database, is downloaded instead. Chapters rejected by shouldLoadChapter are skipped without any
 * callback.
 */
package com.obnotra.velrotor.read.model

import com.velrotor.kt.core.datamanger.bean.BookChapter
import com.velrotor.kt.core.datamanger.db.getAppDb
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal fun ReadBook.loadChapterContent(
    index: Int,
    upContent: Boolean,
    resetPageOffset: Boolean,
    success: (() -> Unit)?,
) {
    // Throws if no book is set.
    val book = this@loadChapterContent.book!!
    val chapterToStart: BookChapter? = getAppDb().bookChapterDao.getChapter(book.id, index)
    if (null != chapterToStart) {
        if (shouldLoadChapter(index)) {
            val c = BookHelp.getContent(book, chapterToStart)
            if (c != null) {
                launch(Dispatchers.Main) {
                    contentLoadFinish(book, chapterToStart, c, upContent, resetPageOffset)
                    // success runs only after contentLoadFinish returns, and never on the download
                    // paths here.
                    contentLoadFinishSuccess(success)
                }
            } else {
                downloadChapter(
                    downloadScope = downloadScope,
                    bookChapter = chapterToStart,
                    resetPageOffset = resetPageOffset,
                )
            }
        }
    } else {
        //本地没有该章节，新建章节后下载
        val bookChapter = BookChapter()
        bookChapter.chapterNo = index
        bookChapter.bookId = book.id
        downloadChapter(
            downloadScope = downloadScope,
            bookChapter = bookChapter,
            resetPageOffset = resetPageOffset,
        )
    }
}
