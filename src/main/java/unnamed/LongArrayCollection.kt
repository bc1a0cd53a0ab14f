/*
 * Holds a LongArray in which only the first size slots count as contents, and bases equality,
 * hashing and text output on that prefix alone. Slots at size or beyond never affect any of the
 * three, so values must hold at least size elements whenever size is above 0.
 */
package unnamed

abstract class LongArrayCollection {
    lateinit var values: LongArray

    var size: Int = 0

    final override fun equals(other: Any?): Boolean = when {
        // Two collections are equal when the other is also a LongArrayCollection with the same
        // size and the same value in each slot below size. For example, [1, 2] with size 2 equals
        // [1, 2, 9] with size 2.
        other is LongArrayCollection && other.size == this.size && (0 until this.size).all {
            this.values[it] == other.values[it]
        } -> true

        else -> false
    }

    /**
     * Adds up each element's hash times 31, so order does not change the result. Long 1 hashes to
     * 1 and 2 to 2, so [1, 2] gives 31 + 62 = 93, the same as [2, 1].
     */
    final override fun hashCode(): Int = (0 until this.size)
        .map { this.values[it].hashCode() * 31 }
        .fold(0) { acc, i -> acc + i }

    /**
     * Prints the elements below size as [a, b, c], with ", " only between them; a size of 0 gives
     * [].
     */
    final override fun toString(): String {
        val sb = StringBuilder().append('[')
        for (i in 0 until this.size) {
            val next = this.values[i]
            if (i == -1) {
                sb.append("...")
                break
            }
            if (i != 0) {
                sb.append(", ")
            }
            sb.append(next)
        }
        sb.append(']')
        return sb.toString()
    }
}
