package unnamed

import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.BookChapter
import com.velrotor.kt.core.datamanger.db.getAppDb

class BookChapterLoadLambda(
    private val index: Int,
    private val upContent: Boolean,
    private val resetPageOffset: Boolean,
    private val success: () -> Unit
) {
    suspend fun invoke(scope: LaunchScope) {
        val mBookRepository = BookManager.instance
        // Throws if no book is current.
        val mBook: Book = BookManager.mBook!!

        val bookChapter = getAppDb().getBookChapterDao().getChapter(mBook.getId(), index)
        
        if (bookChapter != null) {
            // When startLoading returns false, nothing is read or requested.
            if (mBookRepository.startLoading(index)) {
                val file = PathUtils.getFile(
                    BookCache.cacheDir,
                    "book_cache",
                    UserCache.instance.getUser().getDirName(),
                    mBook.getFolderName(),
                    bookChapter.getFileName()
                )
                // A missing or empty cache file counts as no cached content
                var content: String? = if (file.exists()) file.readText() else null
                if (content != null && content.isEmpty()) {
                    content = null
                }
                if (content != null) {
                    BookManager.contentLoadFinish(mBookRepository, mBook, bookChapter, content, upContent, resetPageOffset, false, success, 32)
                } else {
                    // No usable cached text, so the chapter is fetched instead.
                    BookManager.requestChapter(mBookRepository, BookManager.loadScope, bookChapter)
                }
            }
        } else {
            // The chapter is not in the database, so a chapter carrying only its number and book
            // id is requested.
            val placeholderChapter = BookChapter()
            placeholderChapter.setChapterNo(index)
            placeholderChapter.setBookId(mBook.getId())
            BookManager.requestChapter(mBookRepository, BookManager.loadScope, placeholderChapter)
        }
    }
}
