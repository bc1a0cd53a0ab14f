/*
 * Forwards only FilterMarker values downstream and drops every other emitted value.
 */
package unnamed

class FilteringCollector(
    @JvmField val downstream: FlowCollector<Any?>
): FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is FilterMarker) {
            downstream.emit(value)
        }
    }
}
