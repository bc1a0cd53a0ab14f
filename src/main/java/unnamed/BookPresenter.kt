package unnamed

import android.content.Intent
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.BookChapter
import com.velrotor.kt.core.datamanger.db.getAppDb
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.obnotra.velrotor.read.model.ReadBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The reader's view model: opens the book of the intent ("bookId", and "book" as JSON). A book
 * read before comes back from the DB with its position and chapters (BackgroundTask2 fetches
 * them when none are kept); a book given as JSON is kept in the DB first and its details are
 * fetched again; a book known only by its id is fetched from the backend and opened by
 * SwitchingFunction1 kind 13. A failed request sets loadFailed, and the reader offers a retry.
 */
class BookPresenter : BaseViewModel() {

    val loadFailed = MutableLiveData(false)

    fun openBook(bookId: String?, bookJson: String?) {
        loadFailed.value = false
        viewModelScope.launch(Dispatchers.IO) {
            val saved = bookId?.let { getAppDb().bookDao.getBook(it) }
            val book = saved ?: bookJson?.let { Gson().fromJson(it, Book::class.java) }
            if (book == null) {
                val id = bookId?.toIntOrNull() ?: return@launch
                loadBook(id, SwitchingFunction1(13, viewModelScope, this@BookPresenter)) {
                    loadFailed.postValue(true)
                }
                return@launch
            }
            if (saved == null) getAppDb().bookDao.insert(book)
            withContext(Dispatchers.Main) { ReadBook.callBack?.showBook(book) }
            ReadBook.resetData(book)
            BackgroundTask2(book, 0, this@BookPresenter, saved == null).run()
        }
    }

    /** Reads from the saved position once the book has chapters. */
    fun startReading() {
        if (ReadBook.chapterSize == 0) return
        ReadBook.saveRead()
        ReadBook.loadContent(true)
    }

    /**
     * The chapter list's answer: an empty list is a failed request; chapters go to handler off the
     * main thread, as it writes them to the DB.
     */
    fun onChapterList(handler: (Any?) -> Any?): (MutableList<BookChapter>) -> Unit = { chapters ->
        if (chapters.isEmpty()) {
            loadFailed.value = true
        } else {
            viewModelScope.launch(Dispatchers.IO) { handler(chapters) }
        }
    }

    /** The book's details arrived: the reader reads and shows them; the cover stays until a page is laid out. */
    fun onBookLoaded(book: Book, showCover: Boolean) {
        viewModelScope.launch {
            val current = ReadBook.book
            if (current != null && current.id == book.id) ReadBook.book = book
            val activity = ReadBook.callBack ?: return@launch
            if (showCover || ReadBook.curTextChapter == null) {
                activity.showBook(book)
            } else {
                activity.binding().bookDetailsLayout.bindBook(book)
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleIntent(presenter: BookPresenter, intent: Intent?) {
            intent ?: return
            presenter.openBook(intent.getStringExtra("bookId"), intent.getStringExtra("book"))
        }

        /** Fetches a book's details; callback gets the book off the main thread, as it writes to the DB. */
        @JvmStatic
        fun loadBook(bookId: Int, callback: (Any?) -> Any?, onError: (() -> Unit)? = null) {
            ApiClient.getInstance().create(BookApi::class.java).getBookDetails(bookId)
                .request(object : FMCallBack<MSApiResponse<Book>>() {
                    override fun onSuccess(body: MSApiResponse<Book>?) {
                        val details = body?.takeIf { it.isSuccess() }?.dataResult
                        if (details == null) {
                            onError?.invoke()
                            return
                        }
                        ReadBook.downloadScope.launch { callback(details) }
                    }

                    override fun onError(error: NetworkException) {
                        onError?.invoke()
                    }
                })
        }
    }
}
