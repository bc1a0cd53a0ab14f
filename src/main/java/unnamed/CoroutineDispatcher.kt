/*
 * Base for dispatchers that act as a coroutine context's continuation interceptor. Subclasses
 * supply dispatch, and interceptContinuation wraps each continuation in a CancellableContinuation
 * bound to this dispatcher. When that wrapper is released, the dispatcher waits until its state is
 * no longer the shared sentinel, then releases it if the state is a CancellableContinuation2.
 * Context lookup and key removal fall back to the ContinuationInterceptor defaults.
 * limitedParallelism builds a LimitedDispatcher on top of this one.
 */
package unnamed

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

public abstract class CoroutineDispatcher : AbstractCoroutineContextElement(ContinuationInterceptor),
    ContinuationInterceptor {

    public abstract fun dispatch(context: CoroutineContext, block: Runnable)

    public final override operator fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? =
        super<ContinuationInterceptor>.get(key)

    /**
     * False only for UnconfinedDispatcher, so every other dispatcher asks to be dispatched by
     * default.
     */
    public open fun isDispatchNeeded(context: CoroutineContext): Boolean {
        return this !is UnconfinedDispatcher
    }

    /**
     * Checks parallelism first, then wraps this dispatcher with that limit and name.
     */
    public open fun limitedParallelism(parallelism: Int, name: String?): CoroutineDispatcher {
        Preconditions2.checkParallelism(parallelism)
        return LimitedDispatcher(this, parallelism, name)
    }

    public open fun dispatchYield(context: CoroutineContext, block: Runnable) {
        DispatchUtils.dispatchRaw(this, context, block)
    }

    public final override fun <T> interceptContinuation(continuation: Continuation<T>): Continuation<T> =
        CancellableContinuation(this, continuation)

    public final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext =
        super<ContinuationInterceptor>.minusKey(key)

    public final override fun releaseInterceptedContinuation(continuation: Continuation<*>) {
        val cancellable = continuation as CancellableContinuation<*>

        // Spin while the continuation is still claimed
        do {

        } while (CancellableContinuation.stateUpdater.get(cancellable) === DispatchUtils.sentinel)

        (CancellableContinuation.stateUpdater.get(cancellable) as? CancellableContinuation2)?.release()
    }

    public override fun toString(): String = "${javaClass.simpleName}@${
        FocusUtils.hexAddress(
            this
        )
    }"

    public companion object {
        @JvmField
        public val Key: DispatcherKey = DispatcherKey(ContinuationInterceptor, ResultMapper2(8))
    }
}
