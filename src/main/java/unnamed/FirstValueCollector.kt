package unnamed

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException

// Stores the first emitted value and aborts the flow.
class FirstValueCollector<T>(
    @JvmField val resultRef: Ref.ObjectRef<Any?>
) : ValueCollector<T> {
    override suspend fun emit(value: T) {
        resultRef.element = value
        // Throwing stops the flow after the first value, which stays in resultRef.
        throw AbortFlowException(this)
    }
}
