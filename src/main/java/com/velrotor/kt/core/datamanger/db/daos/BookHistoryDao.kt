/*
 * Keeps reading history as Book rows. getAll hands back a Flow of the list, while the other reads
 * return a single book directly.
 */
package com.velrotor.kt.core.datamanger.db.daos

import com.velrotor.kt.core.datamanger.bean.Book
import kotlinx.coroutines.flow.Flow

interface BookHistoryDao {
    fun insert(vararg book: Book)

    fun update(vararg book: Book)

    fun deleteBookHistoryByIds(ids: List<String>)

    fun getBook(bookId: String): Book?

    fun getLastReadBook(): Book?

    fun getAll(): Flow<List<Book>>
}
