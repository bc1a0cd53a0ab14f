/*
 * Keeps the state of a suspended CacheSession.process call: two stored slots, the resume label and
 * the last result. On resume it records the result, flags the label and re-enters process with
 * itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class ContinuationState2(@JvmField val cacheSession: CacheSession,
    completion: Continuation<Any?>?) : ContinuationImpl(completion) {
    @JvmField var stored0: Any? = null
    @JvmField var stored1: Any? = null
    @JvmField var label: Int = 0
    @JvmField var result: Any? = null

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The sign bit marks that the suspended call is being resumed.
        this.label = this.label or Integer.MIN_VALUE
        return CacheSession.process(cacheSession, this)
    }


}
