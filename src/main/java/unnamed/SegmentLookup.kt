package unnamed

/**
 * Utilities for [SegmentedBuffer].
 */
object SegmentLookup {

    /**
     * Returns the index of the segment that contains the byte at offset [count].
     */
    fun findSegmentIndex(buffer: SegmentedBuffer, count: Int): Int {
        val directory = buffer.directory
        // Both an exact hit and the inverted miss give the first entry not below count + 1. For
        // example, with directory [3, 7] and count 3, searching 4 gives 1.
        val logicalIndex = count + 1
        val binarySearch = directory.binarySearch(logicalIndex, toIndex = buffer.segments.size)
        return if (binarySearch < 0) binarySearch.inv() else binarySearch
    }

}
