/*
 * Shows the coin balance, the coin tasks built from the system config, and a paged list of coin
 * records with pull-to-refresh and load-more. The page field is shared by load-more, loadData and
 * the taskStatus observer, which advance it or reset it to 1 around recordList calls. refreshTasks
 * rebuilds the task views each time it runs: at view creation, after the config loads and after a
 * type-1 claim. Type-1 claims go through RewardViewModel.requestReceiveCoins, the notification
 * task through DispatchingTask and the ad task through a rewarded video.
 */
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
import com.obnotra.velrotor.profile.viewmodel.RewardViewModel
import com.velrotor.kt.common.beans.UserInfo
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.datamanger.bean.VoCoinTask
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.mvvm.dialog.LoadingDialog
import kotlinx.coroutines.launch
import unnamed.AdAppHelper
import unnamed.BaseVmActivity
import unnamed.DispatchingTask
import unnamed.FlowUtils
import unnamed.RewardListCallback
import unnamed.MainClickListener
import unnamed.collectRewards
import java.text.NumberFormat
import java.util.Locale

/**
 * Route /profile/reward/reward_list: the coin balance, the coin tasks (claimed through
 * RewardViewModel.requestReceiveCoins; RewardListCallback shows the claims, the rewarded-ad task
 * and reloads the records) and the coin records, 50 a page.
 */
class RewardListActivity : BaseVmActivity<RewardViewModel, ProfileRewardListActivityBinding>() {

    /**
     * The 1-based page of records last requested; load-more increments it first, so the first
     * swipe up asks for page 2.
     */
    var page = 1

    val recordAdapter = RewardRecordAdapter()

    /** What to do once the Google sign-in that the wallet asked for succeeds (RewardLoginCallback). */
    var pendingAction: (() -> Unit)? = null

    /**
     * Casts the base class's view model to the RewardViewModel this activity declares as its type
     * argument.
     */
    fun getViewModel(): RewardViewModel = mViewModel as RewardViewModel

    fun binding(): ProfileRewardListActivityBinding = viewBinding

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.rvRecordList.layoutManager = LinearLayoutManager(this)
        viewBinding.rvRecordList.adapter = recordAdapter
        // Shows the cached user's coins at once, 0 when no user is stored, before any bus update
        // arrives.
        showCoins(UserManager.instance.userInfo?.coins ?: 0)
        refreshTasks()
        initListener()
    }

    override fun initListener() {
        viewBinding.customNavigationBar.setBackClickListener { finish() }
        viewBinding.btnTaskSpinGo.setOnClickListener(MainClickListener(18))
        viewBinding.refreshLayout.setOnRefreshListener { RewardListCallback(this, 0)(it) }
        viewBinding.refreshLayout.setOnLoadMoreListener {
            page++
            getViewModel().recordList(page)
        }
        // Every user update posted on this bus redraws the balance; a null user shows 0.
        LiveEventBus.get<UserInfo?>("update_user_info").observe(this) { showCoins(it?.coins ?: 0) }
        getViewModel().getRewardSuccess.observe(this) { RewardListCallback(this, 1)(it) }
        // type is the claimed task's type; only type 1 rebuilds the task list, and every type is
        // then handed to RewardListCallback kind 2.
        getViewModel().taskStatus.observe(this) { type ->
            // RewardViewModel loads the first page of records again once the claim's is stored.
            page = 1
            if (type == 1) refreshTasks()
            RewardListCallback(this, 2)(type)
        }
        lifecycleScope.launch { collectRewards(this@RewardListActivity) }
    }

    override fun initData() {
        // The first refreshTasks in initView uses whatever config is already held; this draws the
        // tasks again once the config is fetched.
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
        // Clears the type-1 rows so repeated calls don't stack duplicate rows in llTask.
        viewBinding.llTask.removeAllViews()
        val tasks = SysConfigManager.getInstance().getTaskList()
        // One row per type-1 task; the notification (5) and ad (6) tasks use the fixed layouts
        // below, each for the first matching task only.
        for (task in tasks.filter { it.taskType == 1 }) {
            val item = ProfileRewardTaskItemViewBinding.inflate(LayoutInflater.from(this), viewBinding.llTask, true)
            val title = taskTitle(task)
            item.tvTaskTitle.text = title
            item.tvTaskCoinNum.text = "+${task.coins}"
            // One stored int holds the claimed state for every type-1 row: 2 means received, drawn
            // at 60% alpha.
            val claimed = SPUtils.getInt("key_tiktok_task_status", 0) == 2
            item.btnTaskSub.text = resources.getString(if (claimed) R.string.received else R.string.claim)
            item.btnTaskSub.alpha = if (claimed) 0.6f else 1f
            item.btnTaskSub.setOnClickListener {
                // The status is read again at click time, because a claim stored after the row was
                // drawn does not change its label.
                if (SPUtils.getInt("key_tiktok_task_status", 0) != 2) {
                    getViewModel().requestReceiveCoins(title, task.coins, task.taskType)
                }
            }
        }
        val notificationTask = tasks.firstOrNull { it.taskType == 5 }
        // The notification card is hidden when the config has no type-5 task.
        viewBinding.layoutNotificationTask.root.visibility = if (notificationTask == null) View.GONE else View.VISIBLE
        if (notificationTask != null) {
            val claimed = SPUtils.getBoolean("key_get_coin_open_notification", false)
            val title = resources.getString(R.string.profile_turn_on_notifications)
            viewBinding.layoutNotificationTask.tvTaskNotificationTitle.text = title
            viewBinding.layoutNotificationTask.tvTaskNotificationCoinNum.text = "+${notificationTask.coins}"
            viewBinding.layoutNotificationTask.btnTaskNotificationSub.text =
                resources.getString(if (claimed) R.string.received else R.string.claim)
            viewBinding.layoutNotificationTask.btnTaskNotificationSub.setOnClickListener {
                // A stored flag, not the config, marks this task claimed; once it is set, clicks
                // do nothing.
                if (!SPUtils.getBoolean("key_get_coin_open_notification", false)) DispatchingTask(this, 16).invoke()
            }
        }
        // The rewarded-ad task: each rewarded ad (RewardListCallback) claims its coins, three times.
        val adTask = tasks.firstOrNull { it.taskType == 6 }
        viewBinding.layoutAdTask.root.visibility = if (adTask == null) View.GONE else View.VISIBLE
        if (adTask != null) {
            viewBinding.layoutAdTask.tvTaskAdTitle.text = taskTitle(adTask)
            viewBinding.layoutAdTask.tvTaskCoinAdNum.text = "+${adTask.coins}"
            RewardListCallback(this, 2)(6)
            viewBinding.layoutAdTask.btnTaskAdSub.setOnClickListener {
                // Caps the ad task: once adRewardCount is 3 or more, clicks return before any
                // loading dialog appears.
                if (FlowUtils.adRewardCount >= 3) return@setOnClickListener
                LoadingDialog.show(this)
                AdAppHelper.showRewardVideoAd(this, "reward_list") { RewardListCallback(this, 3)(it) }
            }
        }
    }

    /**
     * Type 1 has its own title; every other type, including 6, gets the ad task title.
     */
    private fun taskTitle(task: VoCoinTask): String = when (task.taskType) {
        1 -> resources.getString(R.string.profile_task_title_tiktok)
        else -> resources.getString(R.string.core_profile_task_title_ad)
    }

    private fun showCoins(coins: Int) {
        // Formats with Locale.US grouping, so 12345 shows as 12,345 whatever the device language.
        viewBinding.tvCoinsNum.text = NumberFormat.getNumberInstance(Locale.US).format(coins)
    }

    override fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val INIT_MARKER = 0
    }
}
