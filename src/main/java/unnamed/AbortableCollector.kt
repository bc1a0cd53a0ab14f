/*
 * Runs the upstream flow through an AbortingCollector built from sharedOptions and the downstream
 * collector. An AbortFlowException raised by that same collector counts as normal completion once
 * the coroutine is confirmed still active.
 */
package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.internal.AbortFlowException

internal class AbortableCollector(
    val upstream: UpstreamFlow,
    val sharedOptions: NotLoadingFilter
) : dt1<Any?> {

    override suspend fun collect(collector: ft1<Any?>) {
        val abortFlowCollector = AbortingCollector(sharedOptions, collector)
        try {
            return upstream.collect(abortFlowCollector)
        } catch (e: AbortFlowException) {
            // The identity check rethrows aborts owned by other collectors so that their own
            // owners handle them.
            if (e.owner !== abortFlowCollector) {
                throw e
            }
            FlowUtils2.checkActive(coroutineContext)
            return
        }
    }

}
