/*
 * Adapts a SkeletonLayout to a no-argument function; each call invalidates the layout's mask.
 */
package unnamed

import com.faltenreich.skeletonlayout.SkeletonLayout
import kotlin.jvm.functions.Function0

class InvalidateMaskFunction(private val receiver: SkeletonLayout) : Function0<Unit> {
    override fun invoke() {
        invalidate()
    }

    fun invalidate() {
        receiver.invalidateMask()
    }
}
