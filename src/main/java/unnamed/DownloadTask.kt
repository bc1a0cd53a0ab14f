/*
 * Tracks one book's download through a pause flag, the chapters in progress, the pending chapter
 * numbers and a DownloadQueue. Creating a task posts the book id on the "upDownload" event
 * channel. Progress reaches BookManager only while this book is the current one, and chapter
 * errors raise a shared per-chapter count.
 */
package unnamed

import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.datamanger.bean.BookChapter
import com.velrotor.kt.core.utils.exception.ConcurrentException

class DownloadTask(var book: Book) {

    var paused = false

    val downloadingChapters = LinkedHashSet<BookChapter>()

    val pendingChapterNos = LinkedHashSet<Any>()

    val counter = DownloadQueue()

    init {
        LiveEventBus.get<String>("upDownload").post(book.id)
    }

    fun notifyProgress(chapter: BookChapter, info: String?, infoToast: Boolean) {
        if (BookManager.currentBook?.id == book.id) {
            BookManager.download(
                book,
                chapter,
                info,
                packingUp = false,
                infoToast = infoToast
            )
        }
    }

    @Synchronized
    fun onChapterError(chapter: BookChapter, throwable: Throwable) {
        // A ConcurrentException is not counted as a chapter failure; other errors add one,
        // starting from 0 for an unseen chapter.
        if (throwable !is ConcurrentException) {
            ChapterErrorCounts.counts[chapter.primaryStr()] =
                (ChapterErrorCounts.counts[chapter.primaryStr()] ?: 0) + 1
        }
        // The chapter leaves the pending set on every error, whether or not it was counted.
        pendingChapterNos.remove(chapter.chapterNo)
    }
}
