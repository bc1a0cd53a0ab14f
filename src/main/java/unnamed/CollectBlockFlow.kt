/*
 * A channel-backed flow whose producer runs the stored block with the downstream collector, so the
 * block decides what gets emitted. withContextAndCapacity rebuilds it with the same block and
 * upstream flow whenever context, capacity or overflow policy change. coroutineScope keeps
 * collection open until every child the block launches finishes.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectBlockFlow<T : Any>(
    val block: suspend CoroutineScope.(FlowCollector<T>) -> Unit,
    upstream: Flow<T>,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: BufferOverflow,
) : ChannelFlowTransform<T>(upstream, context, capacity, onBufferOverflow) {
    override fun withContextAndCapacity(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow,
    ): ChannelFlow<T> {
        return CollectBlockFlow(
            block = block,
            upstream = flow,
            context = context,
            capacity = capacity,
            onBufferOverflow = onBufferOverflow,
        )
    }

    override suspend fun collectUpstream(collector: FlowCollector<T>) {
        coroutineScope {
            block(collector)
        }
    }
}
