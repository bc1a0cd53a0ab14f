/*
 * Base for an int list whose backing array may be longer than the count of used slots. Only the
 * first size entries take part in indexing, equality, hashing and the text form.
 */
package unnamed

abstract class IntArrayBase(initialValues: IntArray) {
    var values: IntArray = initialValues
    /**
     * Starts at 0, so get rejects every index until a subclass raises it, however long values is.
     */
    var size: Int = 0

    operator fun get(index: Int): Int {
        if (index < 0 || index >= size) {
            ErrorHelper.fail("Index must be between 0 and size")
        }
        return values[index]
    }

    /**
     * Lists with backing arrays of different capacity are equal when their first size entries
     * match; slots past size are ignored.
     */
    final override fun equals(other: Any?): Boolean {
        if (other is IntArrayBase &&
            other.size == size
        ) {
            val index = 0 until size
            val mismatch =
                index.indexOfFirst {
                    values[it] != other.values[it]
                }
            return mismatch < 0
        }
        return false
    }

    final override fun hashCode(): Int {
        var result = 0
        val index = 0 until size
        index.forEach {
            // Each value's hash is multiplied by 31 and added without scaling the running total,
            // so [1, 2] and [2, 1] both hash to 93.
            result += values[it].hashCode() * 31
        }
        return result
    }

    final override fun toString(): String {
        val buildString = buildString {
            append("[")
            val index = 0 until size
            // Walks each index from 0 to size - 1 and writes a separator before every entry but
            // the first, so values 4 and 5 give [4, 5]; the search result is discarded.
            index.indexOfFirst {
                val first = values[it]
                if (it == -1) {
                    append("...")
                    return@indexOfFirst true
                }

                if (it != 0) {
                    append(", ")
                }
                append(first)
                false
            }
            append("]")
        }
        return buildString
    }
}
