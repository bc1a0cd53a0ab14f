/*
 * Rebuilds a ValuePair from a saved list by restoring its first two elements to PackedValue; a
 * null element throws.
 */
package unnamed

object PairToRangeMapper : (Any?) -> ValuePair {
    override fun invoke(value: Any?): ValuePair {
        val list = value as List<Any>
        return ValuePair(
            list[0]?.let { Converters.valueSaver.restore(it) as PackedValue? }!!.packedValue,
            list[1]?.let { Converters.valueSaver.restore(it) as PackedValue? }!!.packedValue
        )
    }
}
