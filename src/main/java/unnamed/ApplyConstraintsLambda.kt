package unnamed

/** Lambda that measures the node's delegate with the given constraints. */
class ApplyConstraintsLambda(
    private val layoutNode: LayoutCoordinatorNode,
    private val constraints: Long
) : Function0<Unit> {
    override fun invoke() {
        // Throws NullPointerException when the coordinator has no delegate.
        val aligned = layoutNode.node.coordinator().delegate()!!
        aligned.measure(constraints)
    }
}
