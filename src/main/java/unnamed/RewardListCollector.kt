/*
 * Collects the activity's reward list state into a UiStateCollector bound to that activity.
 */
package unnamed

import com.obnotra.velrotor.profile.activity.RewardListActivity

suspend fun collectRewards(
    activity: RewardListActivity,
) {
    val state = activity.getViewModel().rewardListState
    state.collect(UiStateCollector(activity, 3))
}
