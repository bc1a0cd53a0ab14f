/*
 * A supplier of an optional set that always yields null.
 */
package unnamed

internal object NullSetSupplier : () -> Set<Any?>? {
    override fun invoke(): Set<Any?>? {
        return null
    }
}
