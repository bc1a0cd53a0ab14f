package unnamed

import com.velrotor.kt.core.datamanger.bean.Book
import com.obnotra.velrotor.read.model.ReadBook

/**
 * What follows once a book is stored for the reader: kind 0, its chapter list is stored, so the
 * reading starts; kind 2, a book just opened, so its chapter list is fetched (BackgroundTask2).
 * Runs off the main thread.
 */
class SwitchingAction(val book: Book, val kind: Int) : () -> Unit {
    override fun invoke() {
        val presenter = ReadBook.callBack?.presenter() ?: return
        when (kind) {
            0 -> {
                val current = ReadBook.book ?: return
                if (current.id != book.id) return
                ReadBook.resetData(current)
                presenter.startReading()
            }
            else -> BackgroundTask2(book, 0, presenter, false).run()
        }
    }
}
