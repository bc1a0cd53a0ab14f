/*
 * Reapplies layout flags for an active node: pending values first, then those of every node
 * reached through next links up to the tree root's own node.
 */
package unnamed

internal class SnapshotApplier(
    val root: LayoutTree<out Any, out Any, out Any>
): (LayoutNodeHolder) -> Unit {
    override fun invoke(node: LayoutNodeHolder) {
        if (node.isActive()) {
            if (node.state().dirty) {
                node.resetFlags()
            }
            node.state().pending.forEach { (key, value) ->
                root.applyFlag(key, value, node.root())
            }
            // The chain must reach that node, since a null next throws.
            var prop = node.root().next!!
            while (prop != (root.root as LayoutNodeHolder).root()) {
                root.mapFor(prop).keys.forEach {
                    root.applyFlag(it, root.valueFor(prop, it), prop)
                }
                prop = prop.next!!
            }
        }
    }
}
