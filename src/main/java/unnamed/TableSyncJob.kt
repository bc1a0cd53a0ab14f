/*
 * Turns per-table reference counts into add or remove operations on a connection. syncTables
 * compares each count with its tracked flag under the counter's lock, flips the flags that changed
 * and clears the dirty bit. If any flag changed, ApplyChangesJob runs in an immediate transaction
 * and calls applyAdd or applyRemove with each table's index.
 */
package unnamed

import kotlin.concurrent.withLock

class TableSyncJob(
    private val repository: CacheRepository,
) {

    private class ApplyChangesJob(
        private val tablesToSync: Array<SyncOp>,
        private val repository: CacheRepository,
        private val connection: DataScope
    ) {

        suspend fun run() {
            tablesToSync.forEachIndexed { tableIndex, op ->
                when (op) {
                    SyncOp.ADD -> repository.applyAdd(connection, tableIndex)
                    SyncOp.REMOVE -> repository.applyRemove(connection, tableIndex)
                    SyncOp.NO_OP -> { }
                }
            }
        }

    }

    suspend fun syncTables(connection: DataScope) {
        if (connection.isSynced()) return

        val tablesToSync: Array<SyncOp>? = repository.refCounter.run {
            // The refCounts array is fetched before the lock is taken, but its entries are read
            // inside it.
            val currentState = refCounts
            lock.withLock {
                val isDirty = dirty
                if (!isDirty) return@run null

                // The dirty bit and the flags are updated before the transaction below runs.
                dirty = false
                val statesToSync = Array(currentState.size) { SyncOp.NO_OP }
                val pendingState = pendingFlags
                var hasStateChanged = false
                // A table with a positive count must be tracked; compare against the tracked flags
                for (i in currentState.indices) {
                    // Example: counts [2, 0] with flags [false, true] give [ADD, REMOVE] and flags
                    // become [true, false].
                    val isTableInvalidated = currentState[i] > 0L
                    if (isTableInvalidated != pendingState[i]) {
                        pendingState[i] = isTableInvalidated
                        statesToSync[i] = if (isTableInvalidated) {
                            SyncOp.ADD
                        } else {
                            SyncOp.REMOVE
                        }
                        hasStateChanged = true
                    }
                }
                // Null when no flag changed, so no transaction is opened.
                if (hasStateChanged) statesToSync else null
            }
        }
        if (tablesToSync != null) {
            connection.runInTransaction(TransactionMode.IMMEDIATE) {
                ApplyChangesJob(
                    tablesToSync,
                    repository,
                    connection
                ).run()
            }
        }
    }
}
