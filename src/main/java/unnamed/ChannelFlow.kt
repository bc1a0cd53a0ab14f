/*
 * Runs a producer coroutine that fills a channel, with a context, buffer capacity and overflow
 * policy that fuse can merge with outer settings. fuse combines incoming settings with the stored
 * ones and returns either this or a copy built by withContextAndCapacity. collect opens a
 * coroutineScope, calls produceChannel to start produceInto in a ChannelCoroutine, and emits
 * everything received to the collector.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

internal abstract class ChannelFlow<T>(
    public val context: CoroutineContext,
    public val capacity: Int,
    public val onBufferOverflow: BufferOverflow
) : FusableFlow<T> {
    abstract suspend fun produceInto(scope: ProducerScope<T>)

    open fun fusedFlow(): Flow<T>? = null

    abstract fun withContextAndCapacity(
        context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow
    ): ChannelFlow<T>

    // A capacity of -3 means none was specified; -2 defers to the other capacity.
    override fun fuse(
        context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow
    ): Flow<T> {
        // The incoming context is on the left of plus, so where keys clash the stored context
        // wins.
        val newContext = context + this.context
        var newCapacity: Int
        var newOverflow: BufferOverflow

        // With SUSPEND the two capacities add; for example 10 and 5 give 15, and a sum that
        // overflows to a negative value is clamped to Int.MAX_VALUE. Any other overflow policy
        // replaces both capacity and policy outright.
        if (onBufferOverflow == BufferOverflow.SUSPEND) {
            newCapacity = when {
                this.capacity == -3 -> capacity
                capacity == -3 -> this.capacity
                this.capacity == -2 -> capacity
                capacity == -2 -> this.capacity
                else -> {
                    val sum = this.capacity + capacity
                    if (sum < 0) Int.MAX_VALUE else sum
                }
            }
            newOverflow = this.onBufferOverflow
        } else {
            newCapacity = capacity
            newOverflow = onBufferOverflow
        }

        // When nothing changed, the same flow is returned rather than a new copy.
        return if (newContext == this.context &&
            newCapacity == this.capacity &&
            newOverflow === this.onBufferOverflow
        ) {
            this
        } else {
            withContextAndCapacity(newContext, newCapacity, newOverflow)
        }
    }

    override suspend fun collect(collector: FlowCollector<T>) {
        coroutineScope {
            collector.emitAll(produceChannel(this))
        }
    }

    open fun produceChannel(scope: CoroutineScope): ReceiveChannel<T> {
        // An unspecified capacity (-3) is turned into -2 before the channel is built.
        val effectiveCapacity = if (capacity == -3) {
            -2
        } else {
            capacity
        }

        val coroutine = ChannelCoroutine(
            parentContext = newCoroutineContext(scope, context),
            channel = Channel(effectiveCapacity, onBufferOverflow)
        )
        // ATOMIC start means the producer body begins running even if the scope is cancelled
        // before it starts.
        CoroutineStart.ATOMIC.invoke(
            { produceInto(this) },
            coroutine,
            coroutine
        )
        return coroutine
    }

    open fun debugName(): String? = null

    override fun toString(): String {
        val props = buildList(4) {
            debugName()?.let { add(it) }

            if (context !== EmptyCoroutineContext) {
                add("context=$context")
            }
            if (capacity != -3) {
                add("capacity=$capacity")
            }
            if (onBufferOverflow != BufferOverflow.SUSPEND) {
                add("onBufferOverflow=$onBufferOverflow")
            }
        }.joinToString(", ")
        return "${javaClass.simpleName}[$props]"
    }
}
