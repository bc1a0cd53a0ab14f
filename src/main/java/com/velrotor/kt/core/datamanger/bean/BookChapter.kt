package com.velrotor.kt.core.datamanger.bean

/**
 * One chapter of a book, a row of chapters: keyed by id and bookId, numbered by chapterNo.
 */
data class BookChapter(
    var id: Int = 0,
    var title: String = "",
    var bookId: String = "",
    var chapterNo: Int = 0,
    var isVip: Boolean = false,
    var isPay: Boolean = false,
    var resourceUrl: String? = null,
    var tag: String? = null,
    var words: Int = 0,
    var start: Long? = null,
    var end: Long? = null,
    var variable: String? = null
) {
    val displayTitle: String get() = title

    fun primaryStr(): String = bookId + "-" + chapterNo

    /** Name of the chapter's cached content file. */
    fun getFileName(): String = String.format("%05d-%d.nb", chapterNo, id)
}
