/*
 * Creates one ReadWriteObserverHolder per read set, giving each a unique id from a counter shared
 * under lock, along with the same two observers.
 */
package unnamed

class SnapshotObserverFactory(
    private val actualReadObserver: (Any) -> Unit,
    private val actualWriteObserver: (Any) -> Unit
) : (IdSet) -> ReadWriteObserverHolder {

    override fun invoke(reads: IdSet): ReadWriteObserverHolder {
        // The increment happens under lock, so if nextId is 5, this holder gets 5 and the counter
        // becomes 6.
        val newId = synchronized(lock) {
            // 先取当前 id，再自增
            nextId++
        }
        return ReadWriteObserverHolder(newId, reads, actualReadObserver, actualWriteObserver)
    }
}
