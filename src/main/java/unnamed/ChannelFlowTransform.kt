/*
 * Base for flow operators that collect their upstream either in the collector's own coroutine or
 * through ChannelFlow's channel. Subclasses supply collectUpstream, collect picks the path, and
 * produceInto feeds the channel path.
 */
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

abstract class ChannelFlowTransform<T : Any>(
    @JvmField val flow: Flow<T>, // Upstream flow
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {
    abstract suspend fun collectUpstream(collector: FlowCollector<T>)

    final override suspend fun collect(collector: FlowCollector<T>) {
        // A capacity of -3 allows collecting the upstream without a channel
        if (capacity == -3) {
            val collectContext = coroutineContext
            val addedContext = context
            // If the fold yields true, CoroutineContextMerger combines the contexts instead of
            // plain plus.
            val newContext = if (!addedContext.fold(false, ContextFold(3))) {
                collectContext + addedContext
            } else {
                CoroutineContextMerger.merge(collectContext, addedContext, false)
            }
            // The context is unchanged, so the upstream runs right here with no switch.
            if (newContext == collectContext) {
                collectUpstream(collector)
                return
            }
            // With the same interceptor no dispatch is needed. The upstream runs undispatched in
            // the new context, and the collector is wrapped with the original context unless it is
            // already an adapter or a no-op.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                val originalContext = coroutineContext
                val contextCollector =
                    if (collector !is FlowCollectorAdapter && collector !is NoOpCollector) {
                        UndispatchedCollector(collector, originalContext)
                    } else {
                        collector
                    }
                ContextSwitches.runUndispatched(
                    newContext,
                    contextCollector,
                    ThreadContexts.elementsOf(newContext)
                ) { value: FlowCollector<T> -> collectUpstream(value) }
                return
            }
        }
        super.collect(collector) // Fallthrough
    }

    final override suspend fun produceInto(scope: ProducerScope<T>) = collectUpstream(FlowCollectorAdapter(scope))

    final override fun toString(): String = "$flow -> ${super.toString()}"
}
