package com.obnotra.velrotor.profile.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.obnotra.velrotor.profile.databinding.ProfileOrdinarySubscriptionActivityBinding
import com.obnotra.velrotor.profile.viewmodel.OrdinarySubscriptionViewModel
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.core.datamanger.bean.LocalSkuInfo
import com.velrotor.kt.core.utils.taost.ToastUtils
import kotlinx.coroutines.launch
import unnamed.BaseSubscriptionActivity
import unnamed.ClickHandler3
import unnamed.DeferredAction
import unnamed.DelegateHolder
import unnamed.VipSubscriptionCollector
import unnamed.collectPurchaseState

/**
 * Route /profile/sub/ordinary_subscription: the store's subscription products; one is bought,
 * after sign-in, through the billing client and verified at the backend, whose answer turns VIP
 * on (VipSubscriptionCollector).
 */
class OrdinarySubscriptionActivity : BaseSubscriptionActivity<OrdinarySubscriptionViewModel, ProfileOrdinarySubscriptionActivityBinding>() {

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        initListener()
    }

    override fun initListener() {
        viewBinding.ivClose.setOnClickListener(ClickHandler3(this, 13))
        // A product picked is bought after sign-in (DelegateHolder.onSkuSelected).
        viewBinding.subscribeLayout.onSubscribe = DelegateHolder(this, 0)::onSkuSelected
    }

    override fun initData() {
        lifecycleScope.launch { viewModel().skuList.collect(VipSubscriptionCollector(this@OrdinarySubscriptionActivity, 0)) }
        lifecycleScope.launch { collectPurchaseState() }
        // The products are the system config's SKUs, so the config is loaded first.
        SysConfigManager.getInstance().getSysConfig { loadSubscriptionData() }
    }

    override fun showProducts(products: List<*>) {
        @Suppress("UNCHECKED_CAST")
        viewBinding.subscribeLayout.setSkuList(products as List<LocalSkuInfo>)
    }

    /** Starts the purchase of [sku] in the store (DeferredAction's kind 6: none for a VIP). */
    fun purchase(sku: LocalSkuInfo) {
        DeferredAction(6, this, sku).invoke()
    }

    override fun showToast(text: String) {
        ToastUtils.show(text)
    }
}
