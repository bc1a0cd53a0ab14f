/*
 * Orders two NodeInfo objects by the float stored in their config properties under
 * NodeKeys.sortIndex, treating a missing value as 0f.
 */
package unnamed

class FloatValueComparatorLambda : Function2<NodeInfo, NodeInfo, Int> {
    override fun invoke(left: NodeInfo, right: NodeInfo): Int {
        val key = NodeKeys.sortIndex
        val leftValue = left.config.properties.get(key)
        // A present value must be a Number, or the cast throws; for example, 2 against a missing
        // value compares 2f with 0f and gives a positive result.
        val floatValue = ((leftValue ?: ZeroFloatSupplierA.INSTANCE.invoke()) as Number).toFloat()
        val rightValue = right.config.properties.get(key)
        return floatValue.compareTo(
            ((rightValue ?: ZeroFloatSupplierB.INSTANCE.invoke()) as Number).toFloat()
        )
    }

    companion object {
        @JvmField
        val INSTANCE = FloatValueComparatorLambda()
    }
}
