package unnamed

/**
 * Holds a bit set of descriptor.bitCount() bits: up to 64 fit in firstWord, and longer sets spill
 * into words. Bits past the length are set to 1.
 */
class PackedBitArray(
    val descriptor: BitSetDescriptor,
    val readIfAbsent: ReadFunction
) {

    var firstWord: Long

    val words: LongArray

    init {
        val length = descriptor.bitCount()
        if (length <= 64) {
            words = EMPTY_WORDS
            // For length 10, -1L shl 10 sets bits 10 to 63. A length of 64 is handled separately
            // because a shift by 64 wraps to a shift by 0.
            firstWord = if (length == 64) 0L else (-1L shl length)
        } else {
            firstWord = 0L
            words = LongArray((length - 1) ushr 6).also {
                if ((length and 63) != 0) {
                    it[it.lastIndex] = -1L shl length
                }
            }
        }
    }

    companion object {
        val EMPTY_WORDS = LongArray(0)
    }
}
