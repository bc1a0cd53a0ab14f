/*
 * Resumption record for a suspended call to filteringCollector.emit: param0, param1, label and
 * result keep its state between suspensions, and invokeSuspend feeds this object back into emit to
 * continue.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** 内部类 EmitContinuation2 */
class EmitContinuation2(
    private val filteringCollector: FilteringCollector,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    var param0: Any? = null
    var param1: Any? = null
    var label = 0
    var result: Any? = null

    // 恢复时保存结果并重新调用 filteringCollector.emit
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sets the sign bit and keeps the low bits, so label carries both a flag and the step to
        // resume at; for example label 2 becomes Int.MIN_VALUE + 2.
        label = label or Int.MIN_VALUE
        // Passes null for the value and this object as the continuation, so emit continues from
        // the state saved here.
        return filteringCollector.emit(null, this)
    }
}
