/*
 * Builds a TaskScope block that emits everything from the owner's produced channel into the
 * collector, passing true.
 */
package unnamed

internal fun collectingSuspendLambda(collector: ValueCollector, owner: ProducingFlow): suspend TaskScope.() -> Unit = {
    ChannelEmits.emitAllFrom(collector, owner.produceChannel(this), true)
}
