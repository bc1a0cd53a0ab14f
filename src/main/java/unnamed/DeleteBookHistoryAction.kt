/*
 * Deletes the book-history rows with the given ids, then posts 0 on the "upEditMode" event
 * channel.
 */
package unnamed

import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.db.appDb

class DeleteBookHistoryAction(private val ids: ArrayList<String>) {
    suspend operator fun invoke() {
        appDb.bookHistoryDao.deleteBookHistoryByIds(ids)
        LiveEventBus.get<Int>("upEditMode").post(0)
    }
}
