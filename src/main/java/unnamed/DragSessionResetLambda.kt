/*
 * Visits nodes at the start of a drag-and-drop session, clearing each active node's parentNode and
 * recording that at least one node was reached.
 */
package unnamed

import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref

class DragSessionResetLambda(val startEvent: TraversalContext, val outer: LinkedNode, val handled: Ref.BooleanRef) :
    Lambda<TraversalResult>(1),
    Function1<LinkedNode, TraversalResult> {
    override fun invoke(currentNode: LinkedNode): TraversalResult {
        if (!currentNode.active) {
            // Inactive nodes are skipped together with their whole subtree.
            return TraversalResult.SkipSubtreeAndContinueTraversal
        }
        if (currentNode.parentNode != null) {
            ErrorReporter.report("DragAndDropTarget self reference must be null at the start of a drag and drop session")
        }
        currentNode.parentNode = null
        handled.element = true
        return TraversalResult.ContinueTraversal
    }
}
