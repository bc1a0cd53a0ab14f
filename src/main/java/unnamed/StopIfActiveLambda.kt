/*
 * Stops the given target with the arguments false and 7, but only when it reports itself active;
 * inactive targets are left alone.
 */
package unnamed

import kotlin.jvm.functions.Function1

object StopIfActiveLambda : Function1<ActionTarget, Unit> {
    override fun invoke(target: ActionTarget) {
        if (target.isActive()) {
            ActionTarget.stop(target, false, 7)
        }
    }
}
