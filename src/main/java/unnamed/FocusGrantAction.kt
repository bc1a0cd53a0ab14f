/*
 * Zero-argument callback; each invoke asks the held focus node to refresh its focus state.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class FocusGrantAction(
    private val focusNode: FocusNode
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        focusNode.refreshFocusState()
    }
}
