/*
 * Packs a list holding a Float and a PackedBits into one LongValue; false maps to FALSE_BITS.
 */
package unnamed

object FloatPairToLong : (Any?) -> LongValue {
    override fun invoke(value: Any?): LongValue {
        if (value == false) {
            return LongValue(LongValue.FALSE_BITS)
        }
        val list = value as List<Any?>
        val first = (list[0] as Float?)!!
        val second = (list[1] as PackedBits?)!!
        // The mask stops a negative float's sign from spreading into the high 32 bits.
        return LongValue(second.bits or (first.toRawBits().toLong() and 0xFFFFFFFFL))
    }
}
