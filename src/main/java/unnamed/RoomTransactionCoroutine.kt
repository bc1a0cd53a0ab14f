/*
 * Runs a block on a Room connection, directly when no transaction is requested, otherwise inside a
 * transaction that is deferred for reads and immediate for writes.
 */
package unnamed

import androidx.room.coroutines.RawConnectionAccessor
import androidx.sqlite.SQLiteConnection

object RoomTransactionCoroutine {
    internal suspend fun <R> RoomDatabase.performTransactionSuspending(
        connection: TransactionConnection,
        inTransaction: Boolean,
        isReadOnly: Boolean,
        block: (SQLiteConnection) -> R
    ) = if (!inTransaction) {
        block((connection as RawConnectionAccessor).rawConnection)
    } else {
        val transactionMode = if (isReadOnly) {
            TransactionMode.DEFERRED
        } else {
            TransactionMode.IMMEDIATE
        }
        // Only an outermost write syncs invalidation triggers first and, once its transaction
        // ends, starts an async refresh so observers see the changes; nested writes leave both to
        // the outer one.
        if (!isReadOnly && !connection.isInTransaction()) {
            invalidationTracker.syncTriggers()
        }
        connection.withTransaction(transactionMode) { scope ->
            block((scope as RawConnectionAccessor).rawConnection)
        }.also {
            if (!isReadOnly && !connection.isInTransaction()) {
                val tracker = invalidationTracker
                tracker.refresher.refreshAsync(tracker.refreshStartCallback, tracker.refreshDoneCallback)
            }
        }
    }
}
