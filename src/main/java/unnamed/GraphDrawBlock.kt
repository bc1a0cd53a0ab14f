/*
 * Draw callback for a GraphLink. When the owner is attached, it stores the canvas and layer on the
 * graph, runs the draw block under snapshot read observation keyed by GraphLink.drawKey, and then
 * clears the pending flag.
 */
package unnamed

class GraphDrawBlock(
    private val graph: GraphLink,
    private val drawBlockCall: () -> Unit
) : Function2<Canvas2, RenderLayer, Unit> {

    override fun invoke(
        canvas: Canvas2,
        layer: RenderLayer
    ) {
        // While detached, drawing is skipped and only flagged as pending
        if (graph.owner.isAttached()) {
            graph.canvas = canvas
            graph.layer = layer
            (OwnerLookup.requireOwner(graph.owner) as ComposeOwnerView).getSnapshotObserver().observeReads(
                target = graph,
                onChanged = GraphLink.drawKey,
                block = drawBlockCall
            )
            graph.isDrawPending = false
        } else {
            graph.isDrawPending = true
        }
    }
}
