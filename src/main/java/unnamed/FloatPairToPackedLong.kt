package unnamed

/**
 * Restores a [PackedOffset] from a list of two floats; `false` stands for the unspecified value.
 */
val FloatPairToPackedLong = { v: Any? ->

    if (v == false) {
        PackedOffset(9205357640488583168L)
    } else {
        val pair = v as List<Any?>
        // A missing or null element throws instead of yielding a default.
        val x = (pair[0] as kotlin.Float?)!!
        val y = (pair[1] as kotlin.Float?)!!

        // x's raw bits fill the high 32 bits and y's the low 32. The mask stops y's sign extension
        // from overwriting x. For example, (1f, 2f) gives 0x3F80000040000000.
        PackedOffset((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))
    }
}
