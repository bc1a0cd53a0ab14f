/*
 * Collects the tracker's constraint flow for spec and forwards each value to the listener through
 * EmitForwarder until the flow ends.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class FlowListenCoroutine(private val tracker: WorkConstraintsTracker, private val spec: ListenSpec, private val listener: FlowListener) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        tracker.observeConstraints(spec).collect(EmitForwarder(listener, spec))
    }
}
