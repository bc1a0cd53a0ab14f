/*
 * Keeps a reference count per table index under one lock. addTables and removeTables return true,
 * and set dirty, when any table in the call moves between zero and one reference.
 */
package unnamed

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class TableRefCounter(tableCount: Int) {
    @JvmField
    val refCounts: LongArray = LongArray(tableCount)
    @JvmField
    val pendingFlags: BooleanArray = BooleanArray(tableCount)
    @JvmField
    val lock = ReentrantLock()
    @JvmField
    var dirty: Boolean = false

    fun addTables(tableIds: IntArray): Boolean = lock.withLock {
        var result = false
        for (tableId: Int in tableIds) {
            // Postfix increment returns the old count: going from 0 to 1 marks the table as newly
            // used, and a duplicate id in one call counts twice.
            val oldCount: Long = refCounts[tableId]++
            if (oldCount == 0L) {
                result = true
                dirty = true
            }
        }
        result
    }

    fun removeTables(tableIds: IntArray): Boolean = lock.withLock {
        var result = false
        for (tableId: Int in tableIds) {
            // Returns the old count: going from 1 to 0 marks the table as no longer used.
            val oldCount: Long = refCounts[tableId]--
            if (oldCount == 1L) {
                result = true
                dirty = true
            }
        }
        result
    }
}
