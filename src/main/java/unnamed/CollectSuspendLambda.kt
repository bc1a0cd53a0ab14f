/*
 * Runs the given transform's collectSafely against the collector each time this suspend function
 * is invoked.
 */
package unnamed

class CollectSuspendLambda(
    private val transform: ChannelFlowTransform<Any>
) : suspend (CollectorScope) -> Unit {
    override suspend fun invoke(collector: CollectorScope) {
        transform.collectSafely(collector)
    }
}
