/*
 * Implements a one-argument suspend lambda whose body only returns Unit. invoke takes its argument
 * as the completion, builds a fresh instance and runs invokeSuspend at once with a success result,
 * so getOrThrow does not throw there. create likewise builds a new instance for each completion.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class NoOpSuspendLambda3(completion: Continuation<Any?>?) : SuspendLambda(1, completion), Function1<Any?, Any?> {
    override fun create(completion: Continuation<*>): Continuation<Unit> {
        return NoOpSuspendLambda3(completion as Continuation<Any?>)
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        return kotlin.Unit
    }

    override fun invoke(o: Any?): Any? {
        val continuation = o as Continuation<Any?>
        return NoOpSuspendLambda3(continuation).invokeSuspend(Result.success(kotlin.Unit))
    }
}
