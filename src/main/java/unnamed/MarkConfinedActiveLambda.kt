/*
 * Action that marks a layout state's pass dirty and, if a lookahead node exists, flags that node
 * dirty too.
 */
package unnamed

internal class MarkConfinedActiveLambda(private val actionTarget: ActionTarget) :
    Function0<Unit> {
    override fun invoke() {
        val layoutState = actionTarget.layoutState
        layoutState.passState.isDirty = true
        layoutState.lookaheadNode?.run {
            isLookaheadDirty = true
        }
    }
}
