/*
 * Collects the activity view model's subscribe update events and finishes the activity on a
 * VipSubscriptionSuccessEvent, ignoring other events; it suspends while collection runs.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class StateFlowCollector (
    private val activity: SubscribeActivity<*,*>
) {
    suspend operator fun CoroutineScope.invoke() {
        // vm 更新
        (activity.viewModel as BaseViewModel2).subscribeUpdateEvent.collect { event ->
            when (event) {
                is VipSubscriptionSuccessEvent -> {
                    activity.finish()
                }
            }
        }

    }
}
