/*
 * Runs one remeasure pass over the root's children. First, each child owner's pending depth is
 * copied into lastDepth and its per-pass state is reset. Next, the holders are visited and the
 * root scheduler is flushed. A second sweep then compares each child's new depth against that
 * copy.
 */
package unnamed

class LayoutRemeasureAction(private val owner: LayoutOwner2) : () -> Unit {

    override fun invoke() {
        val passState = this.owner.passState
        passState.passIndex = 0
        val children = passState.root.children()
        val size = children.size
        val elements = children.elements

        for (index in 0 until size) {
            val currentTraverser = elements[index] as ActionTarget
            val owner = currentTraverser.layoutState.owner
            owner.lastDepth = owner.pendingDepth
            // Pending depth goes back to Int.MAX_VALUE, so the second sweep can tell which
            // children were given no depth during the flush.
            owner.pendingDepth = Int.MAX_VALUE
            owner.dirty = false
            // Only InLayoutBlock is dropped to NotUsed; every other state carries through the
            // pass.
            if (owner.state == LayoutState.InLayoutBlock) {
                owner.state = LayoutState.NotUsed
            }
        }

        this.owner.forEachHolder(LayoutNodeClearAction)
        owner.rootHolder().scheduler().flush()

        val passState2 = this.owner.passState
        val root = passState2.root
        val children2 = root.children()
        val elements2 = children2.elements
        val size2 = children2.size

        for (index2 in 0 until size2) {
            val currentTraverser2 = elements2[index2] as ActionTarget
            val owner2 = currentTraverser2.layoutState.owner
            if (owner2.lastDepth != currentTraverser2.depth()) {
                root.invalidateLayers()
                root.invalidateParents()
                val depth = currentTraverser2.depth()
                // Example: lastDepth 2 and depth now Int.MAX_VALUE invalidates the root and
                // remeasures the owner, clearing the lookahead dirty flag first when lookahead is
                // enabled. A depth of 3 instead only invalidates the root.
                if (depth == Int.MAX_VALUE) {
                    val layoutState = currentTraverser2.layoutState
                    if (layoutState.lookaheadEnabled) {
                        val p = layoutState.lookahead!!
                        p.setLookaheadDirty(false)
                    }
                    layoutState.owner.remeasure()
                }
            }
        }

        // Flag clearing comes last so that every child is checked before needsPass is reset.
        this.owner.forEachHolder(LayoutNodeFlagClearAction)
    }
}
