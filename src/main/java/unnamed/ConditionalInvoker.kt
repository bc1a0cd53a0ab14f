/*
 * Runs update on an ActionTarget only when needsUpdate reports true.
 */
package unnamed

object ConditionalInvoker : Function1<ActionTarget, Unit> {
    override fun invoke(op: ActionTarget) {
        if (op.needsUpdate()) op.update()
    }
}
