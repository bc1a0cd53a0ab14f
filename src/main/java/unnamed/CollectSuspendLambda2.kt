/*
 * Invoking it with a scope runs the owner's transform on the one stored collector and value.
 */
package unnamed

/**
 * Runs the owner's transform for one collected value.
 */
class CollectSuspendLambda2(
    private val owner: LatestTransformFlow,
    private val collector: ValueCollector,
    private val value: Any?,
) : suspend (CoroutineHost) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineHost) {
        val block = owner.transform as suspend (ValueCollector, Any?) -> Unit
        // The scope argument itself goes unused.
        block(collector, value)
    }
}
