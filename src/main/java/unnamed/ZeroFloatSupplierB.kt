/*
 * Supplies 0f, the default FloatValueComparatorLambda uses for a missing right sort value.
 */
package unnamed

class ZeroFloatSupplierB : () -> Float {
    override fun invoke(): Float {
        return 0f
    }

    companion object {
        @JvmField
        val INSTANCE = ZeroFloatSupplierB()
    }
}
