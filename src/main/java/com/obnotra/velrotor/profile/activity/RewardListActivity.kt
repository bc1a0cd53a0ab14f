package com.obnotra.velrotor.profile.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.profile.R
import com.obnotra.velrotor.profile.adapter.RewardRecordAdapter
import com.obnotra.velrotor.profile.databinding.ProfileRewardListActivityBinding
import com.obnotra.velrotor.profile.databinding.ProfileRewardTaskItemViewBinding
import com.obnotra.velrotor.profile.dialog.RewardGetDialog
import com.obnotra.velrotor.profile.viewmodel.RewardViewModel
import com.velrotor.kt.common.beans.UserInfo
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.VoCoinTask
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.utils.ext.ActionState
import kotlinx.coroutines.launch
import unnamed.BaseVmActivity
import java.text.NumberFormat
import java.util.Locale

/**
 * Route /profile/reward/reward_list: the coin balance, the coin tasks (claimed through
 * RewardViewModel.requestReceiveCoins) and the coin records, 50 a page.
 */
class RewardListActivity : BaseVmActivity<RewardViewModel, ProfileRewardListActivityBinding>() {

    var page = 1

    val recordAdapter = RewardRecordAdapter()

    /** What to do once the Google sign-in that the wallet asked for succeeds (RewardLoginCallback). */
    var pendingAction: (() -> Unit)? = null

    fun getViewModel(): RewardViewModel = mViewModel as RewardViewModel

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.rvRecordList.layoutManager = LinearLayoutManager(this)
        viewBinding.rvRecordList.adapter = recordAdapter
        showCoins(UserManager.instance.userInfo?.coins ?: 0)
        refreshTasks()
        initListener()
    }

    override fun initListener() {
        viewBinding.customNavigationBar.setBackClickListener { finish() }
        viewBinding.refreshLayout.setOnRefreshListener { loadData() }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            page++
            getViewModel().recordList(page)
        }
        LiveEventBus.get<UserInfo?>("update_user_info").observe(this) { showCoins(it?.coins ?: 0) }
        getViewModel().getRewardSuccess.observe(this) { onRewardResult(it) }
        getViewModel().taskStatus.observe(this) { refreshTasks() }
        lifecycleScope.launch {
            getViewModel().rewardListState.collect { onRecords(it) }
        }
    }

    override fun initData() {
        SysConfigManager.getInstance().getSysConfig { refreshTasks() }
        loadData()
    }

    /** Reloads the records from the first page. */
    fun loadData() {
        page = 1
        getViewModel().recordList(page)
    }

    /** Shows the tasks of the system config; a task already claimed shows as received. */
    fun refreshTasks() {
        viewBinding.llTask.removeAllViews()
        val tasks = SysConfigManager.getInstance().getTaskList()
        for (task in tasks.filter { it.taskType == 1 }) {
            val item = ProfileRewardTaskItemViewBinding.inflate(LayoutInflater.from(this), viewBinding.llTask, true)
            val title = taskTitle(task)
            item.tvTaskTitle.text = title
            item.tvTaskCoinNum.text = "+${task.coins}"
            val claimed = SPUtils.getInt("key_tiktok_task_status", 0) == 2
            item.btnTaskSub.text = resources.getString(if (claimed) R.string.received else R.string.claim)
            item.btnTaskSub.alpha = if (claimed) 0.6f else 1f
            item.btnTaskSub.setOnClickListener {
                if (SPUtils.getInt("key_tiktok_task_status", 0) != 2) {
                    getViewModel().requestReceiveCoins(title, task.coins, task.taskType)
                }
            }
        }
        val notificationTask = tasks.firstOrNull { it.taskType == 5 }
        viewBinding.layoutNotificationTask.root.visibility = if (notificationTask == null) View.GONE else View.VISIBLE
        if (notificationTask != null) {
            val claimed = SPUtils.getBoolean("key_get_coin_open_notification", false)
            val title = resources.getString(R.string.profile_turn_on_notifications)
            viewBinding.layoutNotificationTask.tvTaskNotificationTitle.text = title
            viewBinding.layoutNotificationTask.tvTaskNotificationCoinNum.text = "+${notificationTask.coins}"
            viewBinding.layoutNotificationTask.btnTaskNotificationSub.text =
                resources.getString(if (claimed) R.string.received else R.string.claim)
            viewBinding.layoutNotificationTask.btnTaskNotificationSub.setOnClickListener {
                if (!SPUtils.getBoolean("key_get_coin_open_notification", false)) {
                    getViewModel().requestReceiveCoins(title, notificationTask.coins, notificationTask.taskType)
                }
            }
        }
        // The rewarded-ad task waits for the ad layer.
        viewBinding.layoutAdTask.root.visibility = View.GONE
    }

    private fun taskTitle(task: VoCoinTask): String = when (task.taskType) {
        1 -> resources.getString(R.string.profile_task_title_tiktok)
        else -> resources.getString(R.string.core_profile_task_title_ad)
    }

    /** [1] while a claim runs, [2, taskType] once its coins were added. */
    private fun onRewardResult(result: List<Int>) {
        if (result.firstOrNull() != 2) return
        val task = SysConfigManager.getInstance().getTaskByType(result[1])
        val coins = (UserManager.instance.userInfo?.coins ?: 0) + (task?.coins ?: 0)
        showCoins(coins)
        RewardGetDialog(this, task?.coins ?: 0).show()
        UserManager.instance.requestUserInfo()
        refreshTasks()
        // RewardViewModel reloads the first page once the record is stored.
        page = 1
    }

    private fun onRecords(state: ActionState<String, List<com.velrotor.kt.core.datamanger.bean.CoinRecord>>) {
        when (state) {
            is ActionState.Success -> {
                viewBinding.refreshLayout.finishRefresh()
                viewBinding.refreshLayout.finishLoadMore(true)
                if (page == 1) recordAdapter.submitList(state.result) else recordAdapter.addAll(state.result)
                // A page shorter than 50 is the last.
                viewBinding.refreshLayout.setNoMoreData(state.result.size < 50)
            }
            is ActionState.Error -> {
                viewBinding.refreshLayout.finishRefresh(false)
                viewBinding.refreshLayout.finishLoadMore(false)
            }
            else -> {}
        }
    }

    private fun showCoins(coins: Int) {
        viewBinding.tvCoinsNum.text = NumberFormat.getNumberInstance(Locale.US).format(coins)
    }

    override fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }
}
