/*
 * Lookahead measuring for a graph link's layout node. measure() stores the constraints, marks each
 * child's lookahead as NotUsed, rebuilds the cached child delegate list if it is dirty, runs the
 * node's executor, and records the size and alignment lines. calculateAlignmentLine() forces a
 * lookahead measure before reading a line, and remeasure() forwards to the lookahead coordinator.
 */
package unnamed

class LookaheadLayoutDelegate(graphLink: GraphLink) : LookaheadDelegate(graphLink) {

    override fun calculateAlignmentLine(alignmentLine: ObservedKey): Int {
        val coordinator = graphLink.layoutNode.coordinators.lookahead!!
        val state = coordinator.passState
        // Outside a lookahead measuring pass, only a remeasure request is flagged. Inside one, a
        // dirty coordinator also sets both pending flags on the pass state before it is measured.
        if (state.passMode !== PassMode.LookaheadMeasuring) {
            val flags = coordinator.flags
            flags.remeasureRequested = true
        } else {
            coordinator.flags.also { flags ->
                flags.measuredInLookahead = true
                if (flags.isDirty) {
                    state.remeasurePending = true
                    state.measurePending = true
                }
            }
        }

        // The node's pass flags stay marked only while measureInLookahead() runs and are cleared
        // right after it.
        val passFlags = coordinator.node().passFlags
        passFlags?.isMarked = true

        coordinator.measureInLookahead()

        val passFlagsAfter = coordinator.node().passFlags
        passFlagsAfter?.isMarked = false

        // A line the result did not report yields Int.MIN_VALUE, which is recorded and returned
        // like any real position.
        val alignmentLinePosition = coordinator.flags.alignmentLines[alignmentLine] ?: Int.MIN_VALUE
        alignmentRecorder.record(alignmentLinePosition, alignmentLine)
        return alignmentLinePosition
    }

    override fun remeasure() {
        val parent = graphLink.layoutNode.coordinators.lookahead!!
        parent.performRemeasure()
    }

    override fun measure(constraints: Long): LookaheadDelegate {
        updateConstraints(constraints)
        val link = graphLink

        // Children are not used by the parent until measured again.
        val children = link.layoutNode.children()
        val childArray = children.content
        for (i in 0 until children.size) {
            val childLookahead = (childArray[i] as ActionTarget).coordinators.lookahead!!
            childLookahead.state = LayoutState.NotUsed
        }

        val layoutNode = link.layoutNode
        val executor = layoutNode.executor
        val lookahead = layoutNode.coordinators.lookahead!!
        val passState = lookahead.passState
        passState.layoutNode.childrenView()
        val childrenDirty = lookahead.childrenDirty
        val currentList = lookahead.currentList
        val childrenList = if (!childrenDirty) {
            currentList.asList()
        } else {
            // Rebuild the cached list of child delegates from the current children.
            val parentNode = passState.layoutNode
            val parentChildren = parentNode.children()
            val parentArray = parentChildren.content
            for (i in 0 until parentChildren.size) {
                val child = parentArray[i] as ActionTarget
                if (currentList.size <= i) {
                    currentList.add(child.coordinators.lookahead!!)
                } else {
                    currentList.content[i] = child.coordinators.lookahead!!
                }
            }
            // Drops cached entries past the current child count; for example, 5 cached delegates
            // with 3 children removes indexes 3 and 4.
            currentList.removeRange((parentNode.childrenView() as VectorListView).vector.size, currentList.size)
            lookahead.childrenDirty = false
            currentList.asList()
        }

        val result = executor.measureAll(this, childrenList, constraints)

        // Width goes in the high 32 bits and height in the low 32; the mask keeps a negative
        // height from touching the width bits. For example, 10 by 20 gives 0x0000000A00000014, and
        // a null result gives 0.
        setMeasuredSize(
            result?.let { (it.width.toLong() shl 32) or (it.height.toLong() and 0xffffffffL) }
                ?: 0L
        )

        if (lastResult != result && result != null) {
            val previousLines = lastAlignmentLines
            // The lines are copied and the lookahead flags reset only when the new map differs
            // from the saved lines and either side is non-empty.
            if ((previousLines != null && !previousLines.isEmpty() || !result.getMap().isEmpty()) && result.getMap() != lastAlignmentLines) {
                graphLink.layoutNode.coordinators.lookahead!!.flags.reset()
                val lines = lastAlignmentLines ?: LinkedHashMap<ObservedKey, Int>().also {
                    lastAlignmentLines = it
                }
                lines.clear()
                lines.putAll(result.getMap())
            }
        }

        lastResult = result

        return this
    }
}
