/*
 * An entry tied to a BackingMap owner. setValue always updates the entry and returns the old
 * value, but it reaches the owner's parent map only when that map still holds the key.
 */
package unnamed

import java.util.NoSuchElementException

internal class WriteThroughEntry(
    val owner: BackingMap,
    key: Any?,
    override var value: Any?
) : HashNode(0, key, value), MutableMap.MutableEntry<Any?, Any?> {

    // Writes the new value through to the backing map and keeps the iterator state in sync.
    override fun setValue(newValue: Any?): Any? {
        val oldValue = value
        value = newValue
        val constrainedMap = owner.parent
        val backingMap = constrainedMap.map
        if (backingMap.containsKey(key)) {
            // When canRemove is set, the key at the parent's current path slot is also removed
            // from the trie by its hash, after the put.
            if (constrainedMap.canRemove) {
                if (!constrainedMap.canRemove) throw NoSuchElementException()
                val workingPathEntry = constrainedMap.path[constrainedMap.slot]
                val mapKey = workingPathEntry.keys[workingPathEntry.index]
                backingMap.put(key, newValue)
                constrainedMap.removeFromTrie(mapKey.hashCode(), backingMap.root, mapKey, 0)
            } else {
                backingMap.put(key, newValue)
            }
            constrainedMap.expectedModCount = backingMap.modCount
        }
        return oldValue
    }
}
