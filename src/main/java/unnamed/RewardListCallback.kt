package unnamed

import android.os.Bundle
import com.zenronor.ads.entity.RewardResult
import com.obnotra.velrotor.profile.activity.RewardListActivity
import java.text.NumberFormat
import java.util.Locale

/**
 * Callback function for reward list activity
 */
class RewardListCallback(val activity: RewardListActivity, val mode: Int) : Function1<Any?, Unit> {
    /**
     * mode selects how p1 is read: 1 expects a List led by a Number type, 2 a nullable Int, any
     * other mode a RewardResult.
     */
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                activity.loadData();
            }

            1 -> {
                val pair = p1 as List<*>
                val type = (pair[0] as Number).toInt()
                when (type) {
                    2 -> {
                        val id = (pair[1] as Number).toInt()
                        val data = CoinTaskManager.getInstance().getTask(id)
                        // Missing user info counts as 0 coins, and an unknown task id adds 0, so
                        // the dialog then shows 0.
                        var coin = UserSessionManager.getSharedInstance().loadUserInfo()?.coins ?: 0
                        coin += data?.coins ?: 0

                        // Locale.US groups with commas, e.g. 12345 displays as "12,345".
                        var numberFormat: NumberFormat = NumberFormat.getNumberInstance(Locale.US)
                        (activity.getBinding() as RewardListRecordBinding).tvCoins.text = numberFormat.format(coin)

                        (activity.getBinding() as RewardListRecordBinding).coinAnimView.play()
                        CoinRewardDialog(activity, data?.coins ?: 0).show()
                        UserSessionManager.getSharedInstance().updateState(0)
                    }

                    else -> {}
                }
            }

            2 -> {
                when (p1 as Int?) {
                    5 -> {
                        activity.refreshTasks()
                    }

                    // Three ad rewards is the cap: counts 0–2 show claim at full alpha, 3 or more
                    // show received dimmed.
                    6 -> {
                        (activity.getBinding() as RewardListRecordBinding).adTask.tvClaim.text =
                            if (FlowUtils.adRewardCount < 3) {
                                activity.getResources().getString(StringResourceIds.claim)
                            } else {
                                activity.getResources().getString(StringResourceIds.received)
                            }
                        (activity.getBinding() as RewardListRecordBinding).adTask.tvClaim.setAlpha(
                            if (FlowUtils.adRewardCount < 3) {
                                1.0f
                            } else {
                                0.6f
                            }
                        )
                    }
                }
            }

            else -> {
                val rewardStatus = p1 as RewardResult
                activity.hideLoading()
                // Any result except CANCEL raises the ad count and completes task 6.
                if (rewardStatus != RewardResult.CANCEL) {
                    FlowUtils.adRewardCount++
                    val data =
                        CoinTaskManager.getInstance().getTask(6)
                    data?.apply {
                        (activity.getPresenter() as RewardListPresenter).completeTask(
                            coins,
                            6,
                            activity.getResources().getString(StringResourceIds.core_profile_task_title_ad)
                        )
                    }
                }

                val userInfo = UserSessionManager.getSharedInstance().loadUserInfo()
                userInfo?.vipInfo?.let {
                    val params = Bundle()
                    // Only SUCCESS logs true; other non-CANCEL results still complete the task but
                    // log false.
                    params.putBoolean("isShowAd", rewardStatus == RewardResult.SUCCESS)
                    params.putInt("spinFreeTime", it.spinFreeTime ?: 0)
                    TaggedWrapper.analyticsHolder.getTracker().logEvent2("me_reward_btn_click", params)
                }
            }
        }
    }
}
