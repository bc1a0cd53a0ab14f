/*
 * Unpacks a PackedFloatPair into a two-element list, high 32 bits first, then low 32 bits, or
 * returns false for the unset value.
 */
package unnamed

object FloatPairMapper : Function2<LookAheadMeasureScope, PackedFloatPair, Any> {
    override fun invoke(mp: LookAheadMeasureScope, value: PackedFloatPair): Any {
        // Both halves hold NaN when no value is set
        if (value == PackedFloatPair(9205357640488583168L)) {
            return false
        }
        return arrayListOf(
            Float.fromBits((value.packedValue shr 32).toInt()),
            Float.fromBits((value.packedValue and 0xffffffffL).toInt())
        )
    }
}
