/*
 * Handles callbacks from RewardListActivity, with the constructor's mode choosing how the untyped
 * argument is read and which screen update follows. Mode 0 reloads data, mode 1 applies a task
 * reward from a list payload, mode 2 reacts to integer codes 5 and 6, and any other mode reads the
 * argument as a RewardResult. FlowUtils.adRewardCount is shared: the last branch raises it and
 * code 6 reads it.
 */
package unnamed

import android.os.Bundle
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.firebase.AnalyticsManager
import com.velrotor.kt.core.mvvm.dialog.LoadingDialog
import com.zenronor.ads.entity.RewardResult
import com.obnotra.velrotor.profile.activity.RewardListActivity
import com.obnotra.velrotor.profile.dialog.RewardGetDialog
import java.text.NumberFormat
import java.util.Locale

/**
 * Callback function for reward list activity
 */
class RewardListCallback(val activity: RewardListActivity, val mode: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (mode) {
            0 -> {
                activity.loadData()
            }

            1 -> {
                // The payload must be a List whose first element picks the action and whose second
                // is the task type; any other shape throws on the cast.
                val pair = p1 as List<*>
                val type = (pair[0] as Number).toInt()
                when (type) {
                    2 -> {
                        val id = (pair[1] as Number).toInt()
                        val data = SysConfigManager.getInstance().getTaskByType(id)
                        // The shown total is the cached balance plus the task's coins, e.g. 1200 +
                        // 50 formats as "1,250" under the US locale; requestUserInfo then reloads
                        // the real balance.
                        var coin = UserManager.instance.userInfo?.coins ?: 0
                        coin += data?.coins ?: 0

                        var numberFormat: NumberFormat = NumberFormat.getNumberInstance(Locale.US)
                        activity.viewBinding.tvCoinsNum.text = numberFormat.format(coin)

                        RewardGetDialog(activity, data?.coins ?: 0).show()
                        UserManager.instance.requestUserInfo()
                    }

                    else -> {}
                }
            }

            2 -> {
                when (p1 as Int?) {
                    5 -> {
                        activity.refreshTasks()
                    }

                    6 -> {
                        activity.viewBinding.layoutAdTask.btnTaskAdSub.text =
                            if (FlowUtils.adRewardCount < 3) {
                                activity.getResources().getString(R.string.claim)
                            } else {
                                activity.getResources().getString(R.string.received)
                            }
                        activity.viewBinding.layoutAdTask.btnTaskAdSub.setAlpha(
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
                LoadingDialog.dismiss()
                // Every result except CANCEL raises the ad count and requests coins for task type
                // 6; if that task is not configured, no request is made.
                if (rewardStatus != RewardResult.CANCEL) {
                    FlowUtils.adRewardCount++
                    val data =
                        SysConfigManager.getInstance().getTaskByType(6)
                    data?.apply {
                        activity.getViewModel().requestReceiveCoins(
                            activity.getResources().getString(R.string.core_profile_task_title_ad),
                            coins,
                            6
                        )
                    }
                }

                val userInfo = UserManager.instance.userInfo
                userInfo?.vipInfo?.let {
                    val params = Bundle()
                    // The event is logged only when vip info exists; isShowAd is true only for
                    // SUCCESS, and a missing spinFreeTime is sent as 0.
                    params.putBoolean("isShowAd", rewardStatus == RewardResult.SUCCESS)
                    params.putInt("spinFreeTime", it.spinFreeTime ?: 0)
                    AnalyticsManager.getInstance().logEvent("me_reward_btn_click", params)
                }
            }
        }
    }
}
