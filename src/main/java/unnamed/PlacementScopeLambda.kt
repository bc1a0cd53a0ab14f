/*
 * Places the delegate's current lookahead coordinator at a packed position. It picks a placement
 * scope from the parent node, or from the owner view when the parent gives none.
 */
package unnamed

class PlacementScopeLambda(
    private val delegate: LookaheadLayoutNode,
    private val owner: LayoutOwner,
    private val position: Long
) : () -> Unit {

    override fun invoke() {
        val passState = delegate.passState
        // Outside a subtree root and lookahead pass the parent's lookahead scope is used
        val placementScope = if (!LayoutNodes.isSubtreeRoot(passState.layoutNode) && !passState.isLookahead) {
            // Here the parent's lookahead coordinator supplies the scope, and it may be null.
            val node = passState.currentNode().parent
            if (node != null) {
                val nodeCoordinator = node.lookahead()
                nodeCoordinator?.placementScope
            } else null
        } else {
            val node = delegate.passState.currentNode().parent
            if (node != null) node.placementScope else null
        } ?: (owner as ComposeOwnerView).placementScope

        // The !! throws if the current node has no lookahead coordinator.
        val coordinator = delegate.passState.currentNode().lookahead()!!
        placementScope.attach(coordinator)

        // The given position is shifted by the coordinator's own offset before placing.
        val packed = AppUtils2.addPacked(position, coordinator.offset)
        coordinator.place(packed, 0f, null)
    }
}
