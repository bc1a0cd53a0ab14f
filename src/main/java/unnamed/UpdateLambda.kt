/*
 * Under the holder's lock, inserts a change into the current state's table, creating a table on
 * first use.
 */
package unnamed

import kotlin.jvm.internal.Lambda

class UpdateLambda(private val holder: StateHolder) : Lambda<Unit>(1),
    Function1<Any, Unit> {
    override fun invoke(changes: Any) {
        synchronized(holder.lock) {
            val current = holder.state!!
            val key = current.key!!
            val snapshotId = current.index
            // A new table is stored on the state and also registered under the state's key.
            val map = current.table ?: run {
                val swissTableMap = SwissTableMap<Any, Any?>()
                current.table = swissTableMap
                current.registry.put(key, swissTableMap)
                swissTableMap
            }
            current.insert(changes, snapshotId, key, map)
        }
    }
}
