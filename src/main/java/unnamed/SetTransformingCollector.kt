package unnamed

/**
 * On each emitted set, runs [transform] against [flowState] and forwards the result to [delegate].
 */
class SetTransformingCollector<T>(
    val delegate: ValueCollector<T>,
    val flowState: SqlDatabase,
    val transform: (Any?) -> T
) : ValueCollector<Set<Any?>> {
    override suspend fun emit(value: Set<Any?>) {
        // The set's contents are ignored, and each emission only reruns transform.
        delegate.emit(DatabaseCalls.perform(flowState, true, transform))
    }
}
