package unnamed

/**
 * Runs on every holder between the two passes of LayoutRemeasureAction.
 */
object LayoutNodeClearAction : (LayoutNodeHolder) -> Unit {

    override fun invoke(it: LayoutNodeHolder) {
        // The flags are requested but not changed.
        it.flags()
    }
}
