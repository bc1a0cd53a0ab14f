package com.obnotra.velrotor.profile.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import com.obnotra.velrotor.profile.databinding.ProfileSettingActivityBinding
import com.obnotra.velrotor.profile.dialog.DeleteAccountSureDialog
import com.obnotra.velrotor.profile.viewmodel.SettingViewModel
import com.velrotor.kt.core.R
import com.velrotor.kt.core.utils.ext.runOnIO
import unnamed.BaseVmActivity
import unnamed.SettingActionTask
import unnamed.ClickHandler3

/**
 * Route /profile/set/setting: app version, cache size and clearing it, privacy policy and terms,
 * sign out, and deleting the account (confirmed in DeleteAccountSureDialog, then logged out). The
 * actions run through SettingActionTask.
 */
class SettingActivity : BaseVmActivity<SettingViewModel, ProfileSettingActivityBinding>() {

    fun getViewModel(): SettingViewModel = mViewModel as SettingViewModel

    override fun initView(savedInstanceState: Bundle?) {
        viewBinding.tvAppVersionName.text = packageManager.getPackageInfo(packageName, 0).versionName
        // The cache is measured off the main thread; the size is shown when it is known.
        runOnIO { SettingActionTask(this, 2).invoke() }
        initListener()
    }

    override fun initListener() {
        viewBinding.customNavigationBar.setBackClickListener(ClickHandler3(this, 0))
        viewBinding.llClearCache.setOnClickListener { runOnIO { SettingActionTask(this, 1).invoke() } }
        viewBinding.btnSignOut.setOnClickListener { SettingActionTask(this, 0).invoke() }
        viewBinding.llDeleteAccount.setOnClickListener {
            DeleteAccountSureDialog(this) { getViewModel().requestDeleteAccount() }.show()
        }
        viewBinding.llPrivacyPolicy.setOnClickListener { openUrl(getString(R.string.core_privacy_policy_url)) }
        viewBinding.llTermsOfService.setOnClickListener { openUrl(getString(R.string.core_tears_of_service_url)) }
    }

    override fun initData() {
        // The account is gone at the backend: the user is logged out here and the screen closes.
        getViewModel().deleteAccountState.observe(this) {
            if (it) SettingActionTask(this, 3).invoke()
        }
    }

    private fun openUrl(url: String) {
        if (url.isNotEmpty()) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }
    }

    override fun showToast(text: String) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show()
    }
}
