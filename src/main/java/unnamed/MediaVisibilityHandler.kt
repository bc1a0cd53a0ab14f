/*
 * When a media view is fully visible on both axes, launches one coroutine per entry of b. Each
 * coroutine runs an onMediaViewFullyVisible callback carrying that entry's key and value.
 */
package unnamed

import dramerex.kj3
import dramerex.mk0
import dramerex.qk1
import dramerex.sd3
import kotlin.coroutines.EmptyCoroutineContext

class MediaVisibilityHandler(
    scope: LaunchScope,
    map: Map<String, Any?>,
) : mk0(scope, map), ViewabilityObserver {
    override suspend fun dispatchFullyVisible(state: kj3) {
        val bounds = state.d
        val w = bounds.width()
        val h = bounds.height()
        // An axis counts only when its flag is set and its rectangle exactly matches the bounds in
        // width and height; for example, bounds of 200x100 against a 200x99 rectangle fail.
        val verticallyVisible = state.h && state.g.height() == h && state.g.width() == w
        val horizontallyVisible = state.j && state.i.height() == h && state.i.width() == w
        if (verticallyVisible && horizontallyVisible) {
            val it = b.entries.iterator()
            while (it.hasNext()) {
                val (key, value) = it.next()
                val callback = qk1("onMediaViewFullyVisible", key as String, value, null)
                CoroutineLaunch.launch(
                    a,
                    EmptyCoroutineContext,
                    null,
                    sd3(callback, null),
                    2,
                )
            }
        }
    }
}
