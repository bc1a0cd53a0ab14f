package unnamed

/**
 * Skips the source node, fails when the search reaches the root and otherwise
 * passes the node to [onFound].
 */
class FocusSearchPredicate(
    private val source: FocusNode,
    private val owner: FocusOwnerImpl,
    private val onFound: (FocusNode).() -> Boolean
) : (FocusNode) -> Boolean {
    override fun invoke(currentNode: FocusNode): Boolean {
        return when (currentNode) {
            // Returning false for the source lets the search pass over the node it started from.
            source -> false
            // Reaching the root is an error, not a miss.
            owner.root -> throw IllegalStateException("Focus search landed at the root.")
            else -> with(currentNode) { onFound() }
        }
    }
}
