/*
 * Continuation state for a suspending collectPage call on ResultCollector. The saved fields keep
 * values across suspension, and each resumption stores the incoming result and calls collectPage
 * again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class CollectPageContinuation(
    private val owner: ResultCollector,
    continuation: Continuation<Any?>?
) : ContinuationImpl(continuation) {
    var savedFirst: Any? = null
    var savedSecond: Any? = null
    var savedFlag: Boolean = false
    var label: Int = 0
    var result: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks the call as a resumption
        label = label or Int.MIN_VALUE
        return owner.collectPage(null, this)
    }
}
