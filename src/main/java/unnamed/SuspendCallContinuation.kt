/*
 * Continuation that holds state for a suspended MigrationHolder.migrate call: invokeSuspend stores
 * the resumed result, sets the sign bit of label to mark a resume, and re-enters migrate with
 * itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class SuspendCallContinuation (
    val WindowInfo: MigrationHolder,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label = 0
     var `L$0`: Any? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return WindowInfo.migrate(null, this)
    }
}
