package unnamed

import kotlin.jvm.internal.Ref

/**
 * Forwards values to [delegate] and records in [error] any throwable the delegate throws,
 * then rethrows it.
 */
class ExceptionCapturingCollector<T>(
    val delegate: ValueCollector<T>,
    val error: Ref.ObjectRef<Throwable?>
) : ValueCollector<T> {
    override suspend fun emit(value: T) {
        try {
            delegate.emit(value)
        } catch (t: Throwable) {
            // The delegate's throwable is stored before rethrowing, so the holder of error can see
            // it after the failure.
            error.element = t
            throw t
        }
    }
}
