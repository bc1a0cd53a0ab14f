/*
 * Reads a multi-value map kept in a ScatterObjectMap, where each key holds either one value
 * directly or a MutableItemList of values. Equality, hashing and text come from the wrapped map
 * alone. The companion helpers take the raw map: popLast removes from the entry under the null
 * key, and flattenToList gathers every stored value into one list.
 */
package unnamed

import java.util.NoSuchElementException

class MultiValueMapWrapper<K, V>(
    val map: ScatterObjectMap<K, Any>
) {
    override fun equals(other: Any?): Boolean {
        return other is MultiValueMapWrapper<*, *> && map == other.map
    }

    override fun hashCode(): Int {
        return map.hashCode()
    }

    override fun toString(): String {
        return "MultiValueMap(map=$map)"
    }

    companion object {

        fun <V> popLast(map: ScatterObjectMap<Any?, Any?>): V? {
            // A missing entry returns null without changing the map.
            val entry = map.get(null) ?: return null
            if (entry is MutableItemList<*>) {
                if (entry.isEmpty()) {
                    throw NoSuchElementException("List is empty.")
                }
                // Lists are consumed from the end. For example, an entry [a, b] returns b and
                // leaves a.
                val index = entry.size - 1
                val item = entry.get(index)
                entry.removeAt(index)
                if (item == null) {
                    throw NullPointerException("null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap")
                }
                // A list emptied by this pop removes its key, so no empty lists stay in the map.
                if (entry.isEmpty()) {
                    map.remove(null)
                }
                // A single remaining value is stored directly instead of as a list
                if (entry.size == 1) {
                    map.set(null, entry.first())
                }
                return item as V
            }
            // A directly stored value is the only value for the key, so the whole entry is
            // removed.
            map.remove(null)
            return entry as V
        }

        fun <V> flattenToList(map: ScatterObjectMap<Any?, Any?>): MutableItemList<V> {
            if (map.isEmpty()) {
                // An empty map returns the shared ItemLists.EMPTY instance, not a new list.
                return ItemLists.EMPTY as MutableItemList<V>
            }
            val stack = MutableItemList<V>()
            val value3 = map.values
            val keys = map.metadata
            // lastIndex is the index of the final metadata word to scan, and it is negative when
            // there are fewer than two words.
            val lastIndex = keys.size - 2
            if (lastIndex >= 0) {
                var j = 0
                while (true) {
                    var bitmask = keys[j]
                    // Skip groups in which no slot is occupied
                    if ((bitmask.inv() shl 7 and bitmask and -9187201950435737472L) != -9187201950435737472L) {
                        // numSlots is 8 while j < lastIndex and 7 when j == lastIndex. For
                        // example, with lastIndex=2, j=0 gives 8 and j=2 gives 7, which ends the
                        // scan after that group.
                        val numSlots = 8 - ((j - lastIndex).inv() ushr 31)
                        var k = 0
                        while (k != numSlots) {
                            // A slot's value is read only when the low byte of the group word is
                            // below 128. The word is then shifted 8 bits to the next slot.
                            if (bitmask and 255L < 128L) {
                                val slotValue: Any? = value3[(j shl 3) + k]

                                if (slotValue is MutableItemList<*>) {
                                    val list: ItemList<*> = slotValue
                                    if (!list.isEmpty()) {
                                        val newSize = stack.size + list.size
                                        if (stack.content.size < newSize) {
                                            // The backing array grows once to the exact combined
                                            // size, then the whole list is bulk-copied after the
                                            // current items.
                                            stack.resize(newSize, stack.content)
                                        }
                                        list.content.copyInto(
                                            stack.content,
                                            stack.size,
                                            0,
                                            list.size
                                        )
                                        stack.size += list.size
                                    }
                                } else {
                                    if (slotValue == null) {
                                        throw NullPointerException("null cannot be cast to non-null type V of androidx.compose.runtime.collection.MultiValueMap")
                                    }
                                    stack.add(slotValue as V)
                                }
                            }
                            bitmask = bitmask shr 8
                            k++
                        }
                        if (numSlots != 8) break
                    }
                    if (j == lastIndex) break
                    ++j
                }
            }
            return stack
        }
    }
}
