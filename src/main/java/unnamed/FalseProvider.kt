/*
 * Supplies a constant false on every invocation, regardless of any state.
 */
package unnamed

object FalseProvider : () -> Boolean {
    override fun invoke(): Boolean = false
}
