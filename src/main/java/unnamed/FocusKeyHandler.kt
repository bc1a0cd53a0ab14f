/*
 * Turns a key press into a focus move: the key code picks a FocusDirection, and the focus owner
 * tries that move first. If a next or previous move is not consumed, Android's FocusFinder looks
 * for a neighboring view outside this view and asks it for focus. If that fails, canMove decides
 * whether to dispatch once more or to report the key as handled anyway.
 */
package unnamed

import android.graphics.Rect
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent

internal class FocusKeyHandler(private val view: FocusAwareView) {

    operator fun invoke(event: KeyEvent): Boolean {
        // 1: next, 2: previous
        val directionKey = when (event.keyCode.toKeyId()) {
            TAB_KEY -> {
                if (event.isShiftPressed) FocusDirection(2) else FocusDirection(1)
            }

            RIGHT_KEY -> FocusDirection(4)
            LEFT_KEY -> FocusDirection(3)
            NEXT_KEY_1, NEXT_KEY_2 -> FocusDirection(5)
            PREVIOUS_KEY_1, PREVIOUS_KEY_2 -> FocusDirection(6)
            ENTER_KEY_1, ENTER_KEY_2, ENTER_KEY_3 -> FocusDirection(7)
            EXIT_KEY_1, EXIT_KEY_2 -> FocusDirection(8)
            else -> return false
        }

        // Any action other than ACTION_DOWN is left unconsumed.
        if (event.action != KeyEvent.ACTION_DOWN) {
            return false
        }
        val direction = directionKey.value
        val directionKeyCode = direction.keyCodeFor()
        val mFocusRect = view.focusBounds()

        val focusOwner = view.focusOwner

        val consumed = focusOwner.dispatch(directionKey, mFocusRect,
            fallback = FocusDirectionFallback(directionKey)
        )

        // Both null and true count as consumed; only an explicit false goes on to the neighbor
        // search.
        if (consumed != false) return true
        if (direction != 1 && direction != 2) return false
        val focusRect = mFocusRect
        if (directionKeyCode != null) {
            val focusFinder = FocusFinder.getInstance()
            var sequentialNextFocusTarget: View? = view
            // Follows FocusFinder's order from this view until it reaches a target outside this
            // view's subtree, stopping when the search ends or comes back to this view.
            search@ while (sequentialNextFocusTarget != null) {
                sequentialNextFocusTarget = focusFinder.findNextFocus(
                    view.rootView as ViewGroup, sequentialNextFocusTarget, directionKeyCode
                )
                if (sequentialNextFocusTarget == null || sequentialNextFocusTarget == view) break
                // Skip views that lie inside this view
                var parent: ViewParent? = sequentialNextFocusTarget.parent
                while (parent != null) {
                    if (parent === view) continue@search
                    parent = parent.parent
                }
                break
            }
            if (sequentialNextFocusTarget == view) {
                sequentialNextFocusTarget = null
            }
            if (sequentialNextFocusTarget != null) {
                val focusDestinationAdjustedRect =
                    adjustFocusAreaForNeighboringTraversal(focusRect?.toRect(), view,
                        sequentialNextFocusTarget)

                val rect = focusDestinationAdjustedRect
                if (requestInteropFocus(sequentialNextFocusTarget, directionKeyCode, rect)) {
                    return true
                }
            }
        }
        // When the owner cannot move, the key is still reported as handled.
        val canMove = (view.focusOwner as FocusOwnerImpl).canMove(directionKey, isInTouchMode = false, considerOnly1DNavigation = false)
        if (!canMove) {
            return true
        }
        return view.focusOwner.dispatch(directionKey, null, FocusDirectionRequest(directionKey)) ?: true
    }

    private fun adjustFocusAreaForNeighboringTraversal(
        focusLocation: Rect?,
        currentTargetOfFocusDispatch: View,
        sequentialNeighbor: View,
    ): Rect {
        // Shifts the rect by this view's window position minus the neighbor's, changing and
        // returning the same Rect; for example, a view at (100,200) and a neighbor at (40,50)
        // shift it by (60,150).
        if (focusLocation == null) throw IllegalStateException("Invalid rect")
        val location = view.tmpPositionArray
        sequentialNeighbor.getLocationInWindow(location)
        val oldLeft = location[0]
        val oldTop = location[1]
        currentTargetOfFocusDispatch.getLocationInWindow(location)
        focusLocation.offset(location[0] - oldLeft, location[1] - oldTop)
        return focusLocation
    }
}
