/*
 * Wraps a LookaheadDelegate so it can serve as a LayoutOwner, answering attachment, size, parent
 * and position questions from the delegate's node coordinator. Offsets travel as packed Longs with
 * x in the high 32 bits and y in the low 32 bits. Integer offsets hold plain ints, and float
 * offsets hold raw float bits in the same layout. positionIn converts a position from another
 * LayoutOwner into this wrapper's space, and localPositionOf is built on top of positionIn through
 * the lookahead root found by lookaheadDelegateOf.
 */
package unnamed

class NodeCoordinatesWrapper(
    private val coordinator: LookaheadDelegate
) : LayoutOwner {

    /**
     * Attachment is read from the tail of the node coordinator chain, not from the wrapped
     * delegate's own coordinator.
     */
    override val isAttached: Boolean
        get() = coordinator.nodeCoordinator.tail().isAttached

    // Width in the high 32 bits, height in the low 32 bits
    override val size: Long
        get() = (coordinator.width.toLong() shl 32) or (coordinator.height.toLong() and 0xffffffffL)

    override val parentCoordinates: LayoutOwner?
        get() {
            // The check only reports through ErrorReporter; the parent lookup below runs either
            // way.
            if (!isAttached) {
                ErrorReporter.report("LayoutCoordinate operations are only valid when isAttached is true")
            }
            // The parent is reached through the layout node's outer coordinator, so the result is
            // null when there is no parent or when the parent has no lookahead delegate.
            return coordinator.nodeCoordinator.layoutNode.nodes.outerCoordinator.parent
                ?.lookaheadDelegate()?.wrapper
        }

    override fun boundsIn(sourceCoordinates: LayoutOwner, clipBounds: Boolean): FocusBounds =
        coordinator.nodeCoordinator.boundsIn(sourceCoordinates, clipBounds)

    /**
     * Expresses the origin of the lookahead root's wrapper in this wrapper's space and subtracts
     * the node coordinator's own position of the root coordinator. The input is then combined with
     * that difference and handed to the node coordinator's localPositionOf.
     */
    override fun localPositionOf(position: Long): Long {
        val lookaheadDelegate = coordinator
        val nodeCoordinator = lookaheadDelegate.nodeCoordinator
        val target = lookaheadDelegateOf(lookaheadDelegate)
        val positionInRoot = positionIn(target.wrapper, 0L)
        val rootCoordinator = target.nodeCoordinator
        return nodeCoordinator.localPositionOf(
            offsetPlus(
                position,
                offsetMinus(positionInRoot, lookaheadDelegate.nodeCoordinator.positionOf(rootCoordinator, 0L))
            )
        )
    }

    fun positionIn(sourceCoordinates: LayoutOwner, position: Long): Long {
        val lookaheadDelegate = coordinator
        // Wrapper sources are measured through lookahead delegates directly; any other LayoutOwner
        // goes through the lookahead root.
        if (sourceCoordinates is NodeCoordinatesWrapper) {
            val sourceDelegate = sourceCoordinates.coordinator
            // The source coordinator is marked as used before the common-ancestor search.
            sourceDelegate.nodeCoordinator.onCoordinatesUsed()
            val ancestorDelegate = lookaheadDelegate.nodeCoordinator
                .findCommonAncestor(sourceDelegate.nodeCoordinator)
                .lookaheadDelegate()
            // If the common ancestor has a lookahead delegate, both sides are measured against it.
            // The input float position is rounded to ints first, so fractions are lost on this
            // path.
            if (ancestorDelegate != null) {
                val coordPosInAncestor = intOffsetMinus(
                    intOffsetPlus(
                        sourceDelegate.positionIn(ancestorDelegate, false),
                        roundToIntOffset(position)
                    ),
                    lookaheadDelegate.positionIn(ancestorDelegate, false)
                )
                // Integer offset to float offset
                val x = (coordPosInAncestor shr 32).toInt().toFloat()
                // Masking and then toInt keeps the sign, so a packed y of -3 comes back as -3 and
                // not as 4294967293.
                val y = (coordPosInAncestor and 0xffffffffL).toInt().toFloat()
                return (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
            } else {
                // Without a shared lookahead ancestor, each side is measured to its own lookahead
                // root, plus that root's offset.
                val sourceAncestorDelegate = lookaheadDelegateOf(sourceDelegate)
                val sourceInBounds = intOffsetPlus(
                    intOffsetPlus(
                        sourceDelegate.positionIn(sourceAncestorDelegate, false),
                        sourceAncestorDelegate.offset
                    ),
                    roundToIntOffset(position)
                )

                val coordAncestorDelegate = lookaheadDelegateOf(lookaheadDelegate)
                val relativePosition = intOffsetMinus(
                    sourceInBounds,
                    intOffsetPlus(
                        lookaheadDelegate.positionIn(coordAncestorDelegate, false),
                        coordAncestorDelegate.offset
                    )
                )
                val x = (relativePosition shr 32).toInt().toFloat()
                val y = (relativePosition and 0xffffffffL).toInt().toFloat()
                // This uses the same packing as above, x high and y low; only the order of the or
                // operands differs.
                val pointInAncestor = (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32)

                // Both lookahead roots must have a parent coordinator, or the !! throws
                // NullPointerException.
                val ancestorNode = coordAncestorDelegate.nodeCoordinator.parent!!
                val sourceAncestorNode = sourceAncestorDelegate.nodeCoordinator.parent!!
                // The final conversion is done by the plain coordinators directly above the two
                // lookahead roots.
                return ancestorNode.positionOf(sourceAncestorNode, pointInAncestor)
            }
        } else {
            // A source that is not a wrapper is handled via this wrapper's lookahead root and that
            // root's offset.
            val target = lookaheadDelegateOf(lookaheadDelegate)
            val rootPosition = positionIn(target.wrapper, position)
            val targetOffset = target.offset
            val x = (targetOffset shr 32).toInt().toFloat()
            val y = (targetOffset and 0xffffffffL).toInt().toFloat()
            // The root's integer offset is converted to a float offset before it is taken off the
            // root-relative position.
            val positionInRoot = offsetMinus(
                rootPosition,
                (y.toRawBits().toLong() and 0xffffffffL) or (x.toRawBits().toLong() shl 32)
            )
            val rootCoordinator = target.nodeCoordinator
            // This only reports when the root's tail is detached; the computation continues.
            if (!rootCoordinator.tail().isAttached) {
                ErrorReporter.report("LayoutCoordinate operations are only valid when isAttached is true")
            }
            rootCoordinator.onCoordinatesUsed()
            val parent = rootCoordinator.parent
            // The root's parent is used when present, otherwise the root itself, to place the
            // source's origin.
            val rootToLocal = (parent ?: rootCoordinator).positionOf(sourceCoordinates, 0L)
            return offsetPlus(positionInRoot, rootToLocal)
        }
    }
}
