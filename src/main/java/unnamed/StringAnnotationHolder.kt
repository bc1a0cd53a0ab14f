package unnamed

/**
 * Wraps one string with value-based equality and hashing, so two holders of equal strings compare
 * equal.
 */
class HoldStringAnnotation(
    val value: String
) {
    override fun equals(other: Any?): Boolean {
        return other is HoldStringAnnotation && value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return "StringAnnotation(value=$value)"
    }
}
