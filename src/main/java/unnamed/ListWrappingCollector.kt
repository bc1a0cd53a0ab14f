package unnamed

/**
 * 适配器，用于收集列表流
 * Wraps each emitted List into a ListFlow before passing it downstream
 */
class ListWrappingCollector(val downstream: ValueCollector) : ValueCollector {
    override suspend fun emit(value: Any?) {
        downstream.emit(ListFlow(value as List<Any?>))
    }
}
