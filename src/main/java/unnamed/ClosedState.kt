/*
 * Represents a closed state with an optional cause; equality and hash depend only on that cause.
 */
package unnamed

internal class ClosedState(@JvmField val cause: Throwable?) : SuspendMarker() {
    override fun equals(other: Any?): Boolean =
        (other is ClosedState) && cause == other.cause

    override fun hashCode(): Int = cause.hashCode()

    override fun toString(): String = "Closed($cause)"
}
