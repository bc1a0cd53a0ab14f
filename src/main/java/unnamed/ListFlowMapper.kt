package unnamed

/**
 * Wraps each emitted [List] in a [ListFlow] before passing it to [upstream].
 */
class ListFlowMapper(
    val upstream: ft1<Any?>
) : ft1<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not a List throws ClassCastException, so nothing is emitted.
        upstream.emit(ListFlow(value as List<Any?>))
    }
}
