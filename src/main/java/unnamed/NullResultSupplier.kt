/*
 * A no-argument function object whose every call returns null.
 */
package unnamed

object NullResultSupplier : () -> Any? {
    override fun invoke(): Any? = null
}
