/*
 * Saves the locals and resume point of a suspended CacheSession.load call. On resume it records
 * the result, sets the sign bit of label, and calls load again with itself as the continuation, so
 * load continues from its saved state.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

// Continuation that resumes the suspending CacheSession.load call.
class ResumeState(
    private val owner: CacheSession,
    continuation: Continuation<Any?>?,
) : ContinuationImpl(continuation) {
    var savedObject0: Any? = null
    var savedObject1: Any? = null
    var savedObject2: Any? = null
    var label: Int = 0
    var result: Any? = null
    var savedObject3: Any? = null
    var savedInt: Int = 0
    var savedBoolean: Boolean = false

    public override fun invokeSuspend(obj: Any?): Any? {
        this.result = obj
        this.label = this.label or Int.MIN_VALUE
        return CacheSession.load(owner, false, this)
    }
}
