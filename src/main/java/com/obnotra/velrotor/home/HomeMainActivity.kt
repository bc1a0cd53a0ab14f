package com.obnotra.velrotor.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.obnotra.velrotor.home.fragment.HistoryFragment
import com.obnotra.velrotor.home.widget.TabItemLayout
import com.obnotra.velrotor.profile.fragment.ProfileFragment
import com.obnotra.velrotor.videoplayer.fragment.DramaHomeFragment
import com.obnotra.velrotor.videoplayer.fragment.VipFragment
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.core.manger.AppUpdateHelper
import com.velrotor.kt.core.mvvm.dialog.CommonDialog
import unnamed.ActivityHomeMainBinding
import unnamed.BaseVmActivity
import unnamed.BooleanCallback
import unnamed.DeferredAction
import unnamed.HomeActionClickListener
import unnamed.HomeUpdateCallback
import unnamed.HomeViewModel
import unnamed.MainClickListener
import unnamed.TabFragmentAdapter
import unnamed.UpdateCheckRunnable

/**
 * The launcher: the home tabs (drama, VIP, history, profile) over one pager, the tab bar and the
 * edit bar of the list tabs. The `target_page` extra picks the tab.
 */
class HomeMainActivity : BaseVmActivity<HomeViewModel, ActivityHomeMainBinding>() {

    val logTag = "HomeMainActivity"

    val appUpdateLauncher: ActivityResultLauncher<IntentSenderRequest>?
        get() = resultLauncher

    private lateinit var tabs: List<TabItemLayout>

    fun getBinding(): ActivityHomeMainBinding = viewBinding

    fun requireViewModel(): HomeViewModel = mViewModel as HomeViewModel

    override fun initView(savedInstanceState: Bundle?) {
        val tabBar = viewBinding.tabBar
        tabs = listOf(tabBar.tabHomeDrama, tabBar.tabHomeVip, tabBar.tabHomeHistory, tabBar.tabHomeProfile)
        tabBar.tabHomeDrama.setTab(R.drawable.home_ic_drama_none, R.drawable.home_ic_drama_checked, getString(R.string.core_table_drama))
        tabBar.tabHomeVip.setTab(R.drawable.home_ic_vip_none, R.drawable.home_ic_vip_checked, getString(R.string.core_table_vip))
        tabBar.tabHomeHistory.setTab(R.drawable.home_ic_history_none, R.drawable.home_ic_history_checked, getString(R.string.core_table_history))
        tabBar.tabHomeProfile.setTab(R.drawable.home_ic_profile_none, R.drawable.home_ic_profile_checked, getString(R.string.core_table_me))

        viewBinding.viewPager.offscreenPageLimit = tabs.size
        viewBinding.viewPager.adapter = TabFragmentAdapter(supportFragmentManager, tabFragments(), tabs.map { it.binding.tvTab.text.toString() })
        initListener()
        selectTab(tabOf(intent))
        // The in-app update check, once the home is up.
        viewBinding.root.post(UpdateCheckRunnable(this, 0))
    }

    /** The page of each tab, in tab order. */
    private fun tabFragments(): List<Fragment> = tabs.mapIndexed { index, _ ->
        when (index) {
            TAB_DRAMA -> DramaHomeFragment()
            TAB_HISTORY -> HistoryFragment()
            TAB_PROFILE -> ProfileFragment()
            else -> VipFragment()
        }
    }

    override fun initListener() {
        tabs.forEachIndexed { index, tab -> tab.setOnClickListener { selectTab(index) } }
        viewBinding.viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                tabs.forEachIndexed { index, tab -> tab.setChecked(index == position) }
            }
        })
        viewBinding.editBar.tvSelectAll.setOnClickListener(HomeActionClickListener(this, 0))
        viewBinding.editBar.llDelete.setOnClickListener(HomeActionClickListener(this, 1))
        viewBinding.editBar.tvCancel.setOnClickListener(MainClickListener(2))
        // A list page in edit mode (any value but 0) swaps the tab bar for the edit bar.
        LiveEventBus.get<Int>("upEditMode").observe(this) { mode ->
            viewBinding.editBar.root.visibility = if (mode == 0) View.GONE else View.VISIBLE
            viewBinding.tabBar.root.visibility = if (mode == 0) View.VISIBLE else View.GONE
            viewBinding.editBar.tvSelectAll.text = getString(R.string.select_all)
        }
    }

    override fun initData() {
        // The referrer of the start intent: extras, deep or app link, install referrer, deferred links.
        DeferredAction(3, this, intent).invoke()
        // The coin and purchase settings that the reader, wallet and subscription screens read.
        SysConfigManager.getInstance().getSysConfig()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        selectTab(tabOf(intent))
        // A notification or link that arrives while the home is open.
        DeferredAction(3, this, intent).invoke()
    }

    override fun onResume() {
        super.onResume()
        // An update that finished downloading while the home was away is offered on return
        // (BooleanCallback 2).
        AppUpdateHelper.getInstance().target?.appUpdateInfo?.addOnSuccessListener {
            BooleanCallback(HomeUpdateCallback(this), 2)(it)
        }
    }

    /** An update finished downloading: the home offers to install it. */
    fun onUpdateDownloaded() {
        showUpdateDownloadedSnackbar()
    }

    private fun tabOf(intent: Intent?): Int = when (intent?.getStringExtra("target_page")) {
        "checkIn_me" -> TAB_PROFILE
        else -> TAB_DRAMA
    }

    fun selectTab(index: Int) {
        viewBinding.viewPager.setCurrentItem(index, false)
        tabs.forEachIndexed { i, tab -> tab.setChecked(i == index) }
    }

    fun showConfirmDialog(
        title: String,
        content: String,
        positiveText: String,
        negativeText: String,
        positiveListener: () -> Unit,
        negativeListener: () -> Unit
    ) {
        CommonDialog.Builder(this)
            .setTitle(title)
            .setContent(content)
            .setOkText(positiveText)
            .setCancelText(negativeText)
            .setOnOk(positiveListener)
            .setOnCancel(negativeListener)
            .build()
            .show()
    }

    override fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        const val INIT_MARKER = 0
        const val TAB_DRAMA = 0
        const val TAB_HISTORY = 2
        const val TAB_PROFILE = 3
    }
}
