/*
 * Runs a placement pass for a layout node's children. Before the lookahead outer coordinator is
 * invalidated, it resets each child's place index and parent usage and clears every holder's
 * placed flag. When the owner has a pass flag holder, that holder's forceRemeasure value is copied
 * to the nodes for the pass and reset to false afterwards.
 */
package unnamed

class LookaheadPlacementAction(
    private val layoutCoordinatorNode: LayoutCoordinatorNode,
    private val lookaheadDelegate: LookaheadDelegate
) : Function0<Unit> {

    override fun invoke() {
        runPlacement()
    }

    fun runPlacement() {
        val nodeLayoutState = layoutCoordinatorNode.nodeLayoutState
        nodeLayoutState.placeCount = 0

        val children = nodeLayoutState.root.children()
        val size = children.size
        val targets = children.elements
        for (i in 0 until size) {
            val coordinatorNode = targets[i].layoutDelegate.coordinatorNode!!
            // Saving the old index and setting Int.MAX_VALUE as a sentinel lets the last loop spot
            // untouched children; for example, previous 3 and still MAX_VALUE after the pass means
            // re-place.
            coordinatorNode.previousPlaceIndex = coordinatorNode.placeIndexInternal
            coordinatorNode.placeIndexInternal = Int.MAX_VALUE
            if (coordinatorNode.parentUsage == ParentUsage.InLayoutBlock) {
                coordinatorNode.parentUsage = ParentUsage.NotUsed
            }
        }

        layoutCoordinatorNode.forEachHolder { coordinator ->
            coordinator.flags.isPlaced = false
        }

        val relayoutHolder = layoutCoordinatorNode.owner().passFlagHolder
        if (relayoutHolder != null) {
            val forceRemeasure = relayoutHolder.forceRemeasure
            val nodeList = nodeLayoutState.root.nodeList()
            val listSize = nodeList.size
            for (i in 0 until listSize) {
                val target = nodeList[i]
                // The owner's forceRemeasure value is pushed to each node that has a flag holder,
                // so the invalidation below sees it.
                target.measureDelegate.nodeCoordinator.passFlagHolder()?.forceRemeasure = forceRemeasure
            }
        }

        lookaheadDelegate.outerCoordinator().invalidate()

        if (layoutCoordinatorNode.owner().passFlagHolder != null) {
            val nodeList = nodeLayoutState.root.nodeList()
            for (i in 0 until nodeList.size) {
                val target = nodeList[i]
                // Cleared after the invalidation, so the forced remeasure applies to this pass
                // only.
                target.measureDelegate.nodeCoordinator.passFlagHolder()?.forceRemeasure = false
            }
        }

        // Children whose place index was not set again during this pass get re-placed.
        val lastChildren = nodeLayoutState.root.children()
        val lastSize = lastChildren.size
        val lastTargets = lastChildren.elements
        for (i in 0 until lastSize) {
            val target = lastTargets[i]
            val coordinatorNode = target.layoutDelegate.coordinatorNode!!
            val previousPlaceIndex = coordinatorNode.previousPlaceIndex
            val placeIndex = coordinatorNode.placeIndexInternal
            if (previousPlaceIndex != placeIndex && placeIndex == Int.MAX_VALUE) {
                coordinatorNode.markForPlacement(true)
            }
        }

        layoutCoordinatorNode.forEachHolder { coordinator ->
            val flags = coordinator.flags
            coordinator.flags
            // Holders keep the isPlaced state set during this pass.
        }
    }
}
