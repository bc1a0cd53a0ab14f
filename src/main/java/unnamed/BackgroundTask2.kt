/*
 * Runs one job per instance, with target, argument and flag read differently for each taskType and
 * cast with as, so a mismatched pair throws ClassCastException. The reading path checks the local
 * chapter table, requests the chapter list only when the table is empty, optionally requests book
 * details, and then calls startReading on the presenter.
 */
package unnamed

import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.db.appDb
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCall as ApiCall
import com.obnotra.velrotor.read.beans.VoChapterListDataResult
import com.obnotra.velrotor.read.model.LoadChapterListCallBack
import com.tiktok.appevents.TTAppEventLogger

/**
 * taskType 0 loads a Book's chapters (SwitchingFunction1 kind 11 stores them, then
 * SwitchingAction kind 0 starts the reading); with flag the book's details are fetched as well
 * (SwitchingFunction1 kind 12). Every other value forwards to TTAppEventLogger.k.
 */
class BackgroundTask2(val target: Any?, val taskType: Int, val argument: Any?, val flag: Boolean) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val chapterEntityDao = appDb.bookChapterDao
                val book = target as Book
                // Looked up by the id as a string, while both requests below pass book.id.toInt().
                val chapterCount: Int = chapterEntityDao.getChapterCount(book.id.toString())
                val presenter = argument as BookPresenter
                if (chapterCount == 0) {
                    val callback =
                        SwitchingAction(book, 0)
                    val handler = SwitchingFunction1(11, book, callback)
                    val call: ApiCall<MSApiResponse<VoChapterListDataResult>> =
                        ApiClient.getInstance().create(BookApi::class.java).getChapterList(book.id.toInt())
                    call.request(LoadChapterListCallBack(presenter.onChapterList(handler)))
                }
                // Independent of the count check, so details are requested even when chapters are
                // already stored.
                if (flag) {
                    val bookId = book.id.toInt()
                    val callback = SwitchingFunction1(12, book, presenter)
                    BookPresenter.loadBook(bookId, callback)
                }
                // Reached on every taskType 0 run, whether or not either request was issued.
                presenter.startReading()
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                TTAppEventLogger.k(
                    target as TTAppEventLogger,
                    argument as List<Nothing>,
                    flag
                )
            }
        }
    }
}
