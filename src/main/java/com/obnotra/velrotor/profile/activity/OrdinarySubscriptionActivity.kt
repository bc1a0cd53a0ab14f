package com.obnotra.velrotor.profile.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.obnotra.velrotor.profile.databinding.ProfileOrdinarySubscriptionActivityBinding
import com.obnotra.velrotor.profile.viewmodel.OrdinarySubscriptionViewModel
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.R
import com.velrotor.kt.core.mvvm.dialog.LoadingDialog
import com.velrotor.kt.core.utils.taost.ToastUtils
import kotlinx.coroutines.launch
import unnamed.BaseVmActivity

/**
 * Route /profile/sub/ordinary_subscription: the store's subscription products; one is bought
 * through the billing client and verified at the backend, whose answer turns VIP on.
 */
class OrdinarySubscriptionActivity : BaseVmActivity<OrdinarySubscriptionViewModel, ProfileOrdinarySubscriptionActivityBinding>() {

    fun getViewModel(): OrdinarySubscriptionViewModel = mViewModel as OrdinarySubscriptionViewModel

    override fun initView(savedInstanceState: Bundle?) {
        initListener()
    }

    override fun initListener() {
        viewBinding.ivClose.setOnClickListener { finish() }
        viewBinding.subscribeLayout.onSubscribe = { sku -> getViewModel().purchase(this, sku) }
    }

    override fun initData() {
        val vm = getViewModel()
        vm.observeSubAndProductList()
        // The products are the system config's SKUs, so the config is loaded first.
        SysConfigManager.getInstance().getSysConfig { vm.initProductDetails() }
        lifecycleScope.launch { vm.skuList.collect { viewBinding.subscribeLayout.setSkuList(it) } }
        lifecycleScope.launch {
            vm.subscriptState.collect { state ->
                when (state) {
                    1 -> {
                        LoadingDialog.dismiss()
                        ToastUtils.show(getString(R.string.sub_failed))
                    }
                    2 -> {
                        LoadingDialog.dismiss()
                        ToastUtils.show(getString(R.string.purchase_success))
                        // VIP is what the backend now answers for the user.
                        UserManager.instance.requestUserInfo { finish() }
                    }
                }
            }
        }
    }

    override fun showToast(text: String) {
        ToastUtils.show(text)
    }
}
