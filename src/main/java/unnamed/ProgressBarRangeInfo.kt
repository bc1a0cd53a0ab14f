package unnamed

import kotlin.ranges.ClosedFloatingPointRange

/**
 * Defines the range information for progress bars.
 * The current progress is always 0f and steps are always 0 (continuous progress).
 */
class ProgressBarRangeInfo(
    /**
     * The range this progress is in.
     */
    val range: ClosedFloatingPointRange<Float>
) {
    init {
        require(!0f.isNaN()) { "current must not be NaN" }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ProgressBarRangeInfo) {
            return false
        }
        // Only range is compared, because current and steps are the same for every instance.
        return range == other.range
    }

    /**
     * Current (0f) and steps (0) are constants, so the hash varies only with range and stays
     * consistent with equals.
     */
    override fun hashCode(): Int = (0f.hashCode() * 31 + range.hashCode()) * 31

    override fun toString(): String = "ProgressBarRangeInfo(current=0.0, range=$range, steps=0)"

    public companion object {

        /**
         * Indeterminate progress bar range info with a range of [0f,1f] and a current value of 0f
         */
        @JvmField
        public val Indeterminate: ProgressBarRangeInfo = ProgressBarRangeInfo(
            range = 0f..1f
        )
    }
}
