/*
 * Exercises the DAOs of appDb in one blocking coroutine on Dispatchers.IO, so the suspend and Flow
 * calls run off the main thread. Each block writes rows and reads them back through the same DAO
 * or a related one. Book writes are read back through bookHistoryDao, and deleting book history is
 * checked to remove that book's chapters. All steps share one database and run in order, so the
 * chapter count after the delete depends on the inserts just above it.
 */
package com.velrotor.kt.core.datamanger.db

import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.BookChapter
import com.velrotor.kt.core.datamanger.bean.Category
import com.velrotor.kt.core.datamanger.bean.CoinRecord
import com.velrotor.kt.core.datamanger.bean.VoPlayEpisodeHistory
import com.velrotor.kt.core.datamanger.bean.VoPlayHistory
import com.velrotor.kt.core.datamanger.bean.VoVideoDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDataBaseTest {

    @Test
    fun eachTableWritesAndReadsThroughItsDao() = runBlocking(Dispatchers.IO) {
        val db = appDb
        // Reading the version opens the database, so a schema version other than 4 fails here
        // before any DAO call.
        assertEquals(4, db.openHelper.readableDatabase.version)

        // Episode history: insert, save progress, read it back.
        val episodes = db.playEpisodeHistoryDao
        // The returned row id is later matched against the id read back by video id and episode
        // number.
        val rowId = episodes.insertPlayHistory(VoPlayEpisodeHistory(episodeId = 11, title = "Ep 2", videoId = 7, episodeNum = 2))
        episodes.updatePlayProgress(7, 2, 1500L)
        assertEquals(1500L, episodes.getProgressByVideoId(7, 2))
        assertEquals(rowId.toInt(), episodes.getByVideoIdAndEpisodeNum(7, 2)!!.id)
        // first() takes the Flow's current emission; only video 7 has episode history, so the list
        // is [7].
        assertEquals(listOf(7), episodes.getVideoListByKeyInt3().first().map { it.videoId })

        // Video detail cache by id.
        db.videoDetailDao.insertDetail(VoVideoDetail(7, expireTime = 99L, json = "{}", languageCode = "en"))
        assertEquals("en", db.videoDetailDao.getVideoDetailById(7)!!.languageCode)
        // An id with no cached row gives null rather than throwing.
        assertNull(db.videoDetailDao.getVideoDetailById(8))

        // Books and book history.
        val book = Book(id = "b1", title = "Title", author = "A", categories = listOf(Category(1, "Drama")))
        db.bookDao.insert(book)
        // The same Book object is changed and passed to update, which writes it back under id b1.
        book.durChapterIndex = 3
        db.bookDao.update(book)
        assertEquals(3, db.bookDao.getBook("b1")!!.durChapterIndex)
        // The category list written with the book comes back with its names when read through
        // bookHistoryDao.
        assertEquals("Drama", db.bookHistoryDao.getBook("b1")!!.categories!![0].name)
        assertEquals(listOf("b1"), db.bookHistoryDao.getAll().first().map { it.id })

        // Chapters of a book; deleting the book removes them (foreign key cascade).
        db.bookChapterDao.insert(
            BookChapter(id = 1, title = "One", bookId = "b1", chapterNo = 1),
            BookChapter(id = 2, title = "Two", bookId = "b1", chapterNo = 2)
        )
        assertEquals(2, db.bookChapterDao.getChapterCount("b1"))
        assertEquals("Two", db.bookChapterDao.getChapter("b1", 2)!!.title)
        // The delete goes through bookHistoryDao by an id list, so the chapter removal is checked
        // from the history side.
        db.bookHistoryDao.deleteBookHistoryByIds(listOf("b1"))
        assertEquals(0, db.bookChapterDao.getChapterCount("b1"))

        // Coin records of one user, newest first.
        db.coinRecordDao.insertRecord(CoinRecord(0L, "u1", "task", "", 1, 10, 1, 1000L))
        db.coinRecordDao.insertRecords(
            listOf(CoinRecord(0L, "u1", "claim", "", 2, 20, 1, 2000L), CoinRecord(0L, "u2", "other", "", 1, 5, 1, 3000L))
        )
        // Only u1's two records come back, the 2000 record before the 1000 one, giving amounts
        // [20, 10]; u2's amount of 5 is left out.
        val page = db.coinRecordDao.getRecordsByUserIdWithPagination(userid = "u1", limit = 10, offset = 0)
        assertEquals(listOf(20, 10), page.map { it.coinAmount })

        // Play history.
        db.playHistoryDao.insertPlayHistory(VoPlayHistory(episodeId = 5, videoId = 7, currentEpisode = 2))
        // Progress is addressed by video id and episode number, matching the inserted row's
        // videoId 7 and currentEpisode 2.
        db.playHistoryDao.updatePlayProgress(7, 2, 300L)
        assertEquals(300L, db.playHistoryDao.getProgressByVideoId(7, 2))
        assertEquals(1, db.playHistoryDao.getAll().first().size)
    }
}
