/*
 * Runs a scoped coroutine that stands in for its caller. It reports the caller's continuation as
 * its stack frame, and when it completes it hands the result back to that caller.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.intercepted
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

open class StackFrameContinuation<T>(
    @JvmField val continuation: Continuation<T>,
    context: CoroutineContext
) : BaseCoroutine<T>(context, true), CoroutineStackFrame {
    final override val callerFrame: CoroutineStackFrame? get() = continuation as? CoroutineStackFrame
    final override fun getStackTraceElement(): StackTraceElement? = null

    final override val isScopedCoroutine: Boolean get() = true

    override fun afterCompletion(state: Any?) {
        // Resume the caller through its interceptor.
        val intercepted = continuation.intercepted()
        // Going through the interceptor and a cancellable resume lets the caller's dispatcher run
        // the continuation and honor cancellation.
        resumeCancellableWith(state.toState(), intercepted)
    }

    // Hook for subclasses; does nothing by default.
    open fun onCancel() {
    }

    /**
     * Unlike afterCompletion, this resumes directly, without interception.
     */
    override fun afterResume(state: Any?) {
        // Normal resume into suspended coroutine
        continuation.resumeWith(state.toState())
    }
}
