/*
 * Holds the suspended state of CoroutineTaskRunner.invokeAllSuspending. On resumption it stores
 * the result, sets the sign bit of label and calls that method again with itself, so the method
 * can continue from where it stopped.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class ResultContinuation(
    private val coordinator: CoroutineTaskRunner,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var arg0: Any? = null
    var arg1: Any? = null
    var label = 0
    var result: Any? = null
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return coordinator.invokeAllSuspending(null, null, this)
    }
}
