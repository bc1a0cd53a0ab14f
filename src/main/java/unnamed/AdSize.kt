/*
 * Describes an ad slot by width, height and label, checking the combination once in the init block
 * so no invalid instance is built. The flags argument decides whether a given label is kept and
 * which adaptive options are on; when no label is kept, one is made from the dimensions. Equality
 * compares width, height and label.
 */
package unnamed

import java.util.Objects

// Bits 4, 8, 16 and 32 of flags clear the label and the anchored, inline and large anchored options.
class AdSize(width: Int, height: Int, flags: Int, label: String?) {
    @JvmField
    val isAnchored: Boolean

    @JvmField
    val isInline: Boolean

    @JvmField
    val isLargeAnchored: Boolean

    @JvmField
    val label: String

    @JvmField
    val width: Int

    @JvmField
    val height: Int

    /**
     * Flags 56 is 8+16+32, which turns all three adaptive options off, and the null label falls
     * back to the built form, so AdSize(300, 250) gets the label "300x250_as".
     */
    constructor(width: Int, height: Int) : this(width, height, 56, null)

    init {
        val givenLabel = if ((flags and 4) != 0) null else label
        val anchored = (flags and 8) == 0
        val inlineAdaptive = (flags and 16) == 0
        val largeAnchored = (flags and 32) == 0
        this.isAnchored = anchored
        this.isInline = inlineAdaptive
        this.isLargeAnchored = largeAnchored
        if (givenLabel != null) {
            this.label = givenLabel
        } else {
            val stringBuilder = StringBuilder()
            stringBuilder.append(width)
            stringBuilder.append("x")
            stringBuilder.append(height)
            stringBuilder.append("_as")
            this.label = stringBuilder.toString()
        }
        // The only negatives accepted are -3 for width and -4 for height; FLUID uses exactly that
        // pair, which isFluid tests for.
        if (width >= 0 || width == -3) {
            if (height >= 0 || height == -4) {
                // With flags 0 all three options are on and the first check throws; with flags 8
                // only anchored is off, so the inline and large anchored check throws.
                if (inlineAdaptive && anchored) {
                    throw IllegalArgumentException("AdSize cannot be both inline and anchored adaptive")
                } else if (inlineAdaptive && largeAnchored) {
                    throw IllegalArgumentException("AdSize cannot be both inline and large anchored adaptive")
                } else if (anchored && largeAnchored) {
                    throw IllegalArgumentException("AdSize cannot be both anchored and large anchored adaptive")
                } else if (!inlineAdaptive || height >= 1) {
                    this.width = width
                    this.height = height
                } else {
                    throw IllegalArgumentException("An inline AdSize must have a positive height")
                }
            } else {
                throw IllegalArgumentException(StringFormatter.format(height, "Invalid height for AdSize: "))
            }
        } else {
            throw IllegalArgumentException(StringFormatter.format(width, "Invalid width for AdSize: "))
        }
    }

    fun isFluid(): Boolean {
        return this.width == -3 && this.height == -4
    }

    override fun equals(other: Any?): Boolean {
        if (other !is AdSize) {
            return false
        }
        if (this.width == other.width && this.height == other.height) {
            if (this.label == other.label) {
                return true
            }
        }
        return false
    }

    override fun hashCode(): Int {
        // Agrees with equals: equal sizes share label, width and height, so they also agree on
        // isFluid.
        return Objects.hash(this.label, isFluid())
    }

    /**
     * Returns the label, a space, then "fluid" only for the fluid size, so FLUID prints "-3x-4_as
     * fluid".
     */
    override fun toString(): String {
        val stringBuilder = StringBuilder()
        stringBuilder.append(this.label)
        stringBuilder.append(" ")
        stringBuilder.append(if (isFluid()) "fluid" else "")
        return stringBuilder.toString()
    }

    companion object {
        @JvmField
        val BANNER = AdSize(320, 50, 56, "320x50_mb")

        init {
            AdSize(468, 60)
            AdSize(320, 100)
            AdSize(728, 90)
            AdSize(300, 250)
        }

        @JvmField
        val FLUID = AdSize(-3, -4, 56, null)
    }
}
