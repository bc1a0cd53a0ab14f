/*
 * Builds a key lookup in one pass over the holder's items, then wraps the finished map.
 */
package unnamed

/**
 * Maps each item's key to the item, or to a bucket of items
 * when several items share the same key.
 */
class GroupedListBuilder(
    private val holder: ItemListHolder,
) : () -> MultiValueMapWrapper {
    override operator fun invoke(): MultiValueMapWrapper {
        return MultiValueMapWrapper(buildMap())
    }

    fun buildMap(): ScatterObjectMap {
        // The map is sized to the item count, which is the most distinct keys possible.
        val map = ScatterObjectMap(holder.items.size)
        for (i in holder.items.indices) {
            val element = holder.items[i] as KeyedEntry
            var value: Any? = element
            // A non-null right gives a JoinedKey, so entries that share left but differ in right
            // get separate keys.
            val key: Any? = if (element.right != null) JoinedKey(element.left, element.right) else element.left
            // A hit gives a slot index; a miss gives a negative value whose inverse, taken below,
            // is the insertion slot.
            var index = map.findIndex(key)
            val existing = if (index < 0) null else map.values[index]

            if (existing != null) {
                when (existing) {
                    is EntryBucket -> {
                        existing.add(value)
                        value = existing
                    }
                    else -> {
                        // On the second item under a key, both items move into a new bucket, so a
                        // key holds a bare item until a duplicate arrives.
                        val bucket = EntryBucket(2)
                        bucket.add(existing)
                        bucket.add(value)
                        value = bucket
                    }
                }
            }
            if (index < 0) {
                index = index.inv()
                map.keys[index] = key
                map.values[index] = value
            } else {
                map.values[index] = value
            }
        }
        return map
    }
}
