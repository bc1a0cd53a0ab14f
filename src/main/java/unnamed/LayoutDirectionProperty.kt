/*
 * Exposes FocusAwareView.layoutDirection as a mutable property reference on its receiver: get
 * reads the property, and set goes through FocusAwareView.updateLayoutDirection rather than
 * assigning it.
 */
package unnamed

import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.MutablePropertyReference0Impl

class LayoutDirectionProperty(target: Any?) : MutablePropertyReference0Impl(
    target,
    FocusAwareView::class.java,
    "layoutDirection",
    "getLayoutDirection()Landroidx/compose/ui/unit/LayoutDirection;",
    0
) {
    override fun get(): Any? {
        return (receiver as FocusAwareView).layoutDirection
    }

    override fun set(value: Any?) {
        FocusAwareView.updateLayoutDirection(receiver as FocusAwareView, value as LayoutDirection)
    }
}
