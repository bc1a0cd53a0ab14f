/*
 * Wraps each emitted list in a ListFlow and forwards that flow to the delegate.
 */
package unnamed

class ListMappingCollector(
    private val delegate: FlowCollector<Any?>
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        val input = value as List<Any>
        val downFlow = ListFlow(input)
        delegate.emit(downFlow)
    }
}
