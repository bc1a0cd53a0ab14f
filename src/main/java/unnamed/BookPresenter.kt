package unnamed

import android.content.Intent
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.db.getAppDb
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.obnotra.velrotor.read.model.LoadChapterListCallBack
import com.obnotra.velrotor.read.model.ReadBook
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The reader's view model: opens the book of the intent ("bookId", and "book" as JSON). A book
 * read before comes back from the DB with its position and chapters; a new one is kept in the
 * DB and its chapter list is fetched from the backend.
 */
class BookPresenter : BaseViewModel() {

    fun openBook(bookId: String?, bookJson: String?) {
        viewModelScope.launch {
            val saved = withContext(Dispatchers.IO) { bookId?.let { getAppDb().bookDao.getBook(it) } }
            val book = saved ?: bookJson?.let { Gson().fromJson(it, Book::class.java) }
            if (book == null) {
                // Only the id is known: the book comes from the backend.
                ApiClient.getInstance().create(BookApi::class.java).getBookDetails(bookId?.toIntOrNull() ?: return@launch)
                    .request(object : FMCallBack<MSApiResponse<Book>>() {
                        override fun onSuccess(body: MSApiResponse<Book>?) {
                            val details = body?.takeIf { it.isSuccess() }?.dataResult ?: return
                            openBook(null, Gson().toJson(details))
                        }
                    })
                return@launch
            }
            val chapterCount = withContext(Dispatchers.IO) {
                if (saved == null) getAppDb().bookDao.insert(book)
                getAppDb().bookChapterDao.getChapterCount(book.id)
            }
            ReadBook.callBack?.showBook(book)
            if (chapterCount > 0) {
                startReading(book)
                return@launch
            }
            ApiClient.getInstance().create(BookApi::class.java).getChapterList(book.id.toInt())
                .request(LoadChapterListCallBack { chapters ->
                    viewModelScope.launch {
                        withContext(Dispatchers.IO) {
                            chapters.forEach { it.bookId = book.id }
                            getAppDb().bookChapterDao.insert(*chapters.toTypedArray())
                        }
                        startReading(book)
                    }
                })
        }
    }

    private suspend fun startReading(book: Book) {
        withContext(Dispatchers.IO) { ReadBook.resetData(book) }
        ReadBook.saveRead()
        ReadBook.loadContent(true)
    }

    companion object {
        @JvmStatic
        fun handleIntent(presenter: BookPresenter, intent: Intent?) {
            intent ?: return
            presenter.openBook(intent.getStringExtra("bookId"), intent.getStringExtra("book"))
        }
    }
}
