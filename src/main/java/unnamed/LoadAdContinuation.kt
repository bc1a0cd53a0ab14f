/*
 * Holds suspension state for SuspendTaskRunner.execute: a state label and five saved slots. On
 * resume it stores the result, flags the label and re-enters execute with itself.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class LoadAdContinuation : ContinuationImpl {
    // Holds the raw resumed value; starts out as null like an unset field
    var result: Result<Any?> = Result.success(null)
    @JvmField var label: Int = 0
    @JvmField var savedValue0: Any? = null
    @JvmField var savedValue1: Any? = null
    @JvmField var savedValue2: Any? = null
    @JvmField var savedValue3: Any? = null
    @JvmField var savedValue4: Any? = null
    private val taskRunner: SuspendTaskRunner

    constructor(
        taskRunner: SuspendTaskRunner,
        completion: Continuation<Any?>?
    ) : super(completion) {
        this.taskRunner = taskRunner
    }

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // 0x80000000 sets only bit 31, leaving the lower bits as the state index, so execute can
        // tell a resumed frame from a new one.
        this.label = this.label or 0x80000000.toInt()
        return taskRunner.execute(null, this)
    }
}
