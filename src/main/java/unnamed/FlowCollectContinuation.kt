/*
 * Continuation that holds state for a suspended FlowSource.collect call: invokeSuspend stores the
 * resumed result, sets the sign bit of label to mark a resume, and re-enters collect with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class FlowCollectContinuation (
    val obstructionUpdater: FlowSource,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
    var `L$0`: Any? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return obstructionUpdater.collect(null, this)
    }
}
