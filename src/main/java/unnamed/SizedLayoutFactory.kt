/*
 * Builds a TimedHeapQueue for a width and height, storing the width in size, the height in
 * freeHead, an empty map in keys, the function in indexes and the scope in slots.
 */
package unnamed

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

interface SizedLayoutFactory : Density {
    val layoutDirection: LayoutDirection?

    companion object {
        fun createLayout(scope: PassFlagHolder, width: Int, height: Int, function: Function1<*, *>): TimedHeapQueue {
            val map: Map<Any?, Any?> = emptyMap()
            // Each dimension has to fit into the lower 24 bits.
            if ((width and -16777216) != 0 || (-16777216 and height) != 0) {
                ErrorReporter.report("Size($width x $height) is out of range. Each dimension must be between 0 and ${(1 shl 24) - 1}.")
            }
            val result = TimedHeapQueue()
            result.size = width
            result.freeHead = height
            result.keys = map
            result.indexes = function as Lambda<*>
            result.slots = scope
            return result
        }
    }
}
