/*
 * A key made of an Int and any value, compared by both parts; when the right part is an enum, its
 * ordinal is used for hashing.
 */
package unnamed

class JoinedKey(val left: Int?, val right: Any?) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JoinedKey) return false
        val otherKey = other
        return left == otherKey.left && right == otherKey.right
    }

    override fun hashCode(): Int {
        // left must not be null here, because the !! throws NullPointerException. Example: left=2
        // and an enum right with ordinal 3 gives 2*31+3 = 65.
        val base = left!!.hashCode() * 31
        return base + (if (right is Enum<*>) right.ordinal else (right?.hashCode() ?: 0))
    }

    override fun toString(): String {
        return "JoinedKey(left=" + left + ", right=" + right + ")"
    }
}
