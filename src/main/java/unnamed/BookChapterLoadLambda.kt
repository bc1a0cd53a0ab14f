/*
 * Loads one chapter, by index, of the book currently open in the reader. It looks up the chapter
 * record and, if loading can start, reads the per-account cache file. Non-empty content goes
 * straight to the repository's contentLoadFinish with the success callback; otherwise the chapter
 * is requested on BookManager.loadScope. When no record exists, a bare chapter carrying only the
 * index and book id is requested instead.
 */
package unnamed

import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.BookChapter
import com.velrotor.kt.core.datamanger.db.getAppDb
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.utils.ext.appCxt
import com.obnotra.velrotor.read.model.ReadBook as BookManager
import kotlinx.coroutines.CoroutineScope as LaunchScope

class BookChapterLoadLambda(
    private val index: Int,
    private val upContent: Boolean,
    private val resetPageOffset: Boolean,
    private val success: () -> Unit
) {
    suspend fun invoke(scope: LaunchScope) {
        val mBookRepository = BookManager.instance
        // Throws if no book is open, so BookManager.mBook must be set first.
        val mBook: Book = BookManager.mBook!!

        val bookChapter = getAppDb().bookChapterDao.getChapter(mBook.id, index)
        
        if (bookChapter != null) {
            // When startLoading returns false, nothing is loaded or requested.
            if (mBookRepository.startLoading(index)) {
                val file = PathUtils.getFile(
                    appCxt.filesDir,
                    "book_cache",
                    UserManager.getInstance().accountId,
                    mBook.getFolderName(),
                    bookChapter.getFileName()
                )
                // A missing or empty cache file counts as no cached content
                var content: String? = if (file.exists()) file.readText() else null
                if (content != null && content.isEmpty()) {
                    content = null
                }
                if (content != null) {
                    mBookRepository.contentLoadFinish(mBook, bookChapter, content, upContent, resetPageOffset, false, success)
                } else {
                    mBookRepository.requestChapter(BookManager.loadScope, bookChapter)
                }
            }
        } else {
            val placeholderChapter = BookChapter()
            placeholderChapter.chapterNo = index
            placeholderChapter.bookId = mBook.id
            mBookRepository.requestChapter(BookManager.loadScope, placeholderChapter)
        }
    }
}
