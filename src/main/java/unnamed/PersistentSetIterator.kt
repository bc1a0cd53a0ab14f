/*
 * Starts at a given first key and stops after as many steps as the map has entries.
 */
package unnamed

import java.util.ConcurrentModificationException
import java.util.NoSuchElementException

// Walks the elements in insertion order by following each element's link to the next one.
internal class PersistentSetIterator<K : Any?>(
    private var nextKey: K?,
    private val map: Map<K, PersistentSetNode<K?>?>
) : Iterator<K?> {

    private var visitedCount: Int = 0

    override fun hasNext(): Boolean = visitedCount < map.size

    override fun next(): K? {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
        val next = nextKey
        ++visitedCount
        // A key that is absent from the map ends iteration with an error instead of following a
        // broken chain.
        val nextNode =
            map[next]
                ?: throw ConcurrentModificationException(
                    "Hash code of an element ($next) has changed after it was added to the persistent set."
                )

        nextKey = nextNode.next
        return next
    }
}
