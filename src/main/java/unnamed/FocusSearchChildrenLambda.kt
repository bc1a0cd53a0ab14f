/*
 * Continues a focus search inside a node's children once they exist, but only if focus has not
 * moved on meanwhile. invoke compares the transaction generation and active node captured before
 * the search with the current ones, then runs focusSearch on the node with the stored item,
 * direction and onFound callback.
 */
package unnamed

import kotlin.jvm.functions.Function1

/**
 * 子节点生成后在其中继续查找焦点
 */
class FocusSearchChildrenLambda(
    private val generationBeforeSearch: Int,
    private val focusTransactionManager: FocusTransactionManager,
    private val activeNodeBeforeSearch: FocusNode,
    private val thisGenerateAndSearchChildren: FocusNode,
    private val focusedItem: FocusNode,
    private val direction: Int,
    private val onFound: (FocusNode) -> Boolean,
) : Function1<FocusSearchScope, Boolean?> {

    override fun invoke(scope: FocusSearchScope): Boolean? {
        val generation = generationBeforeSearch
        // If either the generation or the active node has changed since the search began, this
        // returns true without searching.
        if (generation != focusTransactionManager.generation || activeNodeBeforeSearch !== ((NodeOwners.requireOwner(thisGenerateAndSearchChildren) as FocusAwareView).focusOwner as FocusOwnerImpl).activeNode) {
            return true
        }
        val found = thisGenerateAndSearchChildren.focusSearch(focusedItem, direction, onFound)
        val result = found
        // A miss yields null instead of false only while the scope reports it can search further;
        // otherwise the plain result is returned.
        if (!found && scope.canSearchFurther()) {
            return null
        }
        return result
    }
}
