/*
 * Presents a BackingMap as a read-only set. With type 0 its elements are map entries; with any
 * other type they are keys. Size comes straight from the map. Iteration starts at the map's root
 * with eight fresh bucket slots tagged with the same mode.
 */
package unnamed

class EntrySetView(
    @JvmField val backing: BackingMap,
    @JvmField val type: Int
) : AbstractSet<Any?>() {

    override val size: Int
        get() = backing.size

    override fun contains(element: Any?): Boolean {
        return if (type != 0) {
            backing.containsKey(element)
        } else {
            if (element !is Map.Entry<*, *>) {
                return false
            }
            // An entry matches only when its key maps to an equal value. A null value matches only
            // when the key is present, which tells a stored null apart from a missing key.
            val existing = backing[element.key]
            when {
                existing != null -> existing == element.value
                element.value == null && backing.containsKey(element.key) -> true
                else -> false
            }
        }
    }

    override fun iterator(): Iterator<Any?> {
        return if (type == 0) {
            // Each iterator gets its own array of eight buckets.
            EntryIterator(
                backing.root,
                Array<BucketBase>(8) { BucketEntry(0) }
            )
        } else {
            EntryIterator(
                backing.root,
                Array<BucketBase>(8) { BucketEntry(1) }
            )
        }
    }
}
