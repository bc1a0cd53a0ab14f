/*
 * Stores Book rows in batches and finds all of them, the last-read one, or one by id.
 */
package com.velrotor.kt.core.datamanger.db.daos

import com.velrotor.kt.core.datamanger.bean.Book

interface BookDao {
    fun insert(vararg books: Book)

    fun delete(vararg books: Book)

    fun update(vararg books: Book)

    fun getAll(): List<Book>

    fun getLastReadBook(): Book?

    fun getBook(id: String): Book?
}
