/*
 * Accepts a node only when its semantics config exists, is active and contains FILTER_KEY.
 */
package unnamed

object ReadyItemFilter : Function1<ActionTarget, Boolean> {
    override operator fun invoke(node: ActionTarget): Boolean {
        val config = node.semanticsConfig()
        return if (config != null) {
            config.active && config.keys.contains(AccessibilityConstants.FILTER_KEY)
        } else {
            false
        }
    }
}
