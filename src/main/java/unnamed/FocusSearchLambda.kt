package unnamed

class FocusSearchLambda(
    private val generationBeforeSearch: Int,
    private val focusTransactionManager: FocusTransactionManager,
    private val activeNodeBeforeSearch: FocusNode,
    private val thisGenerateAndSearchChildren: FocusNode,
    private val focusedItem: FocusBounds?,
    private val direction: Int,
    private val onFound: (FocusNode) -> Boolean
) : (FocusSearchScope) -> Boolean? {

    /**
     * Searches children only if no focus transaction began since the search started (the
     * manager's generation is unchanged) and the active focus node is still the one seen before it.
     */
    override operator fun invoke(scope: FocusSearchScope): Boolean? {
        // Search the children only while the active focus node is unchanged.

        if (generationBeforeSearch == focusTransactionManager.generation &&
            activeNodeBeforeSearch === ((thisGenerateAndSearchChildren.requireOwner() as ComposeOwner)
                .focusOwner as FocusOwnerImpl).activeModifierNode
        ) {
            val found = FocusSearchUtils
                .searchChildren(
                    thisGenerateAndSearchChildren,
                    focusedItem,
                    direction,
                    onFound
                )
            // Null means nothing was found yet but more content can appear, so the caller may keep
            // searching.
            if (!found && scope.hasMoreContent()) {
                return null
            }
            return found
        }
        // When the precondition fails, the search is skipped and true is returned.
        return true
    }
}
