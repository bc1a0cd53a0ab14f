/*
 * Wraps a continuation so it runs under another coroutine context. Results pass straight to the
 * delegate, and stack walking continues into it when it is a stack frame, while the wrapper
 * reports no stack trace element.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.jvm.internal.CoroutineStackFrame

class ContinuationWithContext(
    @JvmField val delegate: Continuation<Any?>,
    override val context: CoroutineContext
) : Continuation<Any?>, CoroutineStackFrame {

    override fun resumeWith(result: Result<Any?>) {
        delegate.resumeWith(result)
    }

    override val callerFrame: CoroutineStackFrame?
        get() {
            val continuation = delegate
            if (continuation is CoroutineStackFrame) {
                return continuation
            }
            return null
        }

    override fun getStackTraceElement(): StackTraceElement? {
        return null
    }
}
