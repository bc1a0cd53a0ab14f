/*
 * Passed to forEachHolder to clear needsPass on each layout node holder after a remeasure pass.
 */
package unnamed

object LayoutNodeFlagClearAction : (LayoutNodeHolder) -> Unit {

    override fun invoke(it: LayoutNodeHolder) {
        val opFlags = it.flags()
        it.flags()
        opFlags.needsPass = false
    }
}
