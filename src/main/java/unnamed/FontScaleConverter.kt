/*
 * Maps font sizes through a piecewise-linear lookup table. An exact table hit returns the paired
 * value, an input between entries or below the first is interpolated (the part below the first is
 * anchored at 0 to 0), and an input beyond the last is scaled by the last entry's ratio. The sign
 * is stripped before the lookup and restored after, so negative inputs mirror positive ones.
 */
package unnamed

import java.util.Arrays
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sign

/**
 * 用于将字号从sp转换为dp的转换器。
 */
class FontScaleConverter(
    /**
     * 输入sp。
     */
    val fromSpValues: FloatArray,

    /**
     * dp输出。
     */
    val toDpValues: FloatArray
) : PixelConverter {


    /**
     * The binary search in convert also needs fromSpValues sorted ascending; only the lengths are
     * checked here.
     */
    init {
        if (fromSpValues.size != toDpValues.size || fromSpValues.size == 0) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun convert(`val`: Float): Float {
        val spVal = abs(`val`)
        val sign = sign(`val`)
        // A negative result encodes the insertion point as -(point)-1.
        val index = Arrays.binarySearch(fromSpValues, spVal)
        val absPixel: Float
        if (index >= 0) {
            absPixel = toDpValues[index]
        } else {
            val insertionPoint = -index - 1
            val loIndex = insertionPoint - 1
            // Example with from [1,2] and to [2,4]: input 1.5 has insertion point 1 and lo 0, so t
            // is 0.5 and the result is 3. Input 0.5 has lo -1 and lerps from (0,0) to (1,2),
            // giving 1.
            if (loIndex < fromSpValues.size - 1) {

                // Inserted into the middle. Lerp to find a pixel value.
                val lowerSp: Float
                val higherSp: Float
                val lowerPixel: Float
                val higherPixel: Float
                if (loIndex == -1) {
                    // Underflow.
                    lowerSp = 0f
                    lowerPixel = 0f
                    higherSp = fromSpValues[0]
                    higherPixel = toDpValues[0]
                } else {
                    lowerSp = fromSpValues[loIndex]
                    higherSp = fromSpValues[insertionPoint]
                    lowerPixel = toDpValues[loIndex]
                    higherPixel = toDpValues[insertionPoint]
                }

                // Equal neighbours would divide by zero, so t is forced to 0.
                val t = if (lowerSp == higherSp) {
                    0f
                } else {
                    (spVal - lowerSp) / (higherSp - lowerSp)
                }
                val mappedParameter = max(0f, min(1f, t))
                return sign * (lowerPixel + mappedParameter * (higherPixel - lowerPixel))
            } else {
                // Off the end. Extrapolate using the ratio of the last entry.
                val lastSp = fromSpValues[fromSpValues.size - 1]
                val lastPixel = toDpValues[toDpValues.size - 1]
                // Example: a last entry of 100 to 200 gives ratio 2, so 150 maps to 300.
                if (lastSp == 0f) {
                    return 0f
                } else {
                    val scalar = lastPixel / lastSp
                    absPixel = scalar * spVal
                }
            }
        }
        return sign * absPixel
    }


    /**
     * Compares array contents, which keeps it consistent with hashCode, which also hashes the
     * contents.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }

        if (other !is FontScaleConverter) {
            return false
        }

        return (Arrays.equals(fromSpValues, other.fromSpValues)
                && Arrays.equals(toDpValues, other.toDpValues))
    }


    override fun hashCode(): Int {
        var result = Arrays.hashCode(fromSpValues)
        result = 31 * result + Arrays.hashCode(toDpValues)
        return result
    }


    override fun toString(): String {
        return ("FontScaleConverter{"
                + "fromSpValues=" + Arrays.toString(fromSpValues)
                + ", toDpValues=" + Arrays.toString(toDpValues)
                + "}")
    }
}
