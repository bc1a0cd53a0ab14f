/*
 * Forwards each received value to the downstream flow collector, suspending on its emit.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector

class FlowEmitLambda(private val downstream: FlowCollector<Any?>) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        downstream.emit(value)
    }
}
