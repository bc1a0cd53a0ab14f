/*
 * Holds the suspended state of resultCollector.collectResults in param0, param1, result and label,
 * and on resumption stores the incoming result and calls collectResults again with this object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

/** 内部类 ResultCollectContinuation */
    class ResultCollectContinuation(
    private val resultCollector: ResultCollector,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {

    var param0: Any? = null
    var param1: Any? = null
    var result: Any? = null
    var label = 0

    // 当前类存在的作用也仅仅是保存了上下文信息，并将 this 传入 resultCollector.collectResults()
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit is set while the low bits keep the step, so label 1, for example, becomes
        // Int.MIN_VALUE + 1.
        label = label or Int.MIN_VALUE
        return resultCollector.collectResults(this)
    }
}
