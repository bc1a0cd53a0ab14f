/*
 * A supplier of an optional ValueHolder that always yields null.
 */
package unnamed

object NullValueSupplier : () -> ValueHolder? {
    override fun invoke(): ValueHolder? {
        return null
    }
}
