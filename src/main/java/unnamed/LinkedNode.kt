/*
 * Tracks which child currently contains the traversal context's position and keeps enter and exit
 * calls in step as that child changes. refresh finds the child again, enters and refreshes a
 * newcomer before exiting the node it replaces, and then stores the result in firstChild. enter
 * and dispatch go to the parent when one exists and reach firstChild only otherwise, while exit
 * goes to both.
 */
package unnamed

import kotlin.jvm.internal.Ref

class LinkedNode : ChainNodeBase(),
    LinkedNodeInterface,
    ParentLink,
    ReleasableNode {
    @JvmField
    var firstChild: LinkedNode? = null

    @JvmField
    var parentNode: ParentLink? = null

    @JvmField
    var key: Long = 0

    override fun setKey(key: Long) {
        this.key = key
    }

    override fun clear() {
        parentNode = null
        firstChild = null
    }

    /**
     * Asks firstChild first and falls back to the parent only when there is no child; it is false
     * when neither exists.
     */
    fun contains(context: TraversalContext): Boolean =
        firstChild?.contains(context) ?: ((parentNode as LinkedNode?)?.contains(context) ?: false)

    fun enter(context: TraversalContext) {
        (parentNode as LinkedNode?)?.enter(context) ?: firstChild?.enter(context)
    }

    fun exit(context: TraversalContext) {
        (parentNode as LinkedNode?)?.exit(context)
        firstChild?.exit(context)
        firstChild = null
    }

    fun refresh(context: TraversalContext) {
        val oldChild = firstChild
        // The current child is kept while it still contains the position, so no search runs for
        // moves inside it.
        val newChild = if (oldChild != null && NodeUtils.containsPosition(oldChild, EventTracker.positionOf(context))) {
            oldChild
        } else {
            // 节点未挂载时不查找子节点
            val found: LinkedNodeInterface? = if (!node.isAttached) {
                null
            } else {
                val newChildRef = Ref.ObjectRef<LinkedNodeInterface?>()
                ChannelExceptions.traverseDescendants(this, HitChildFinder(newChildRef, this, context))
                newChildRef.element
            }
            found as LinkedNode?
        }

        // Example: there was no child before and the finder returns B, so B enters and refreshes,
        // and then the parent exits.
        if (newChild != null && oldChild == null) {
            newChild.enter(context)
            newChild.refresh(context)
            (parentNode as LinkedNode?)?.exit(context)
        } else if (newChild == null && oldChild != null) {
            (parentNode as LinkedNode?)?.let {
                it.enter(context)
                it.refresh(context)
            }
            oldChild.exit(context)
        } else if (newChild != oldChild) {
            newChild?.let {
                it.enter(context)
                it.refresh(context)
            }
            oldChild?.exit(context)
        } else {
            if (newChild != null) {
                newChild.refresh(context)
            } else {
                (parentNode as LinkedNode?)?.refresh(context)
            }
        }

        firstChild = newChild
    }

    fun dispatch(context: TraversalContext) {
        (parentNode as LinkedNode?)?.dispatch(context) ?: firstChild?.dispatch(context)
    }
}
