/*
 * Supplies 0f, the default FloatValueComparatorLambda uses for a missing left sort value.
 */
package unnamed

class ZeroFloatSupplierA : () -> Float {
    override fun invoke(): Float {
        return 0f
    }

    companion object {
        @JvmField
        val INSTANCE = ZeroFloatSupplierA()
    }
}
