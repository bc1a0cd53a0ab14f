/*
 * A Deferred built on AbstractCoroutine, where await and onAwait cast the untyped internal result
 * back to T.
 */
package unnamed

import kotlin.coroutines.CoroutineContext

public open class DeferredCoroutine<T>(
    context: CoroutineContext,
    active: Boolean
) : AbstractCoroutine<T>(context, active), Deferred<T> {

    final override suspend fun await(): T {
        return awaitInternal() as T
    }

    final override val onAwait: SelectClause1<T>
        get() = onAwaitInternal as SelectClause1<T>
}
