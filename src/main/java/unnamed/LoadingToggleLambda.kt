/*
 * Suspend lambda that emits 1 and then 0 into the manager's retryCountState, ignoring its scope.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class LoadingToggleLambda(private val manager: BillingManager) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        manager.retryCountState.emit(1)
        manager.retryCountState.emit(0)
    }
}
