package com.obnotra.velrotor.profile.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.obnotra.velrotor.profile.databinding.ProfileDiscountSubscriptionActivityBinding
import com.obnotra.velrotor.profile.viewmodel.DiscountSubscriptionViewModel
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.common.manager.DiscountBannerManager
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.R
import com.velrotor.kt.core.datamanger.bean.LocalSkuInfo
import com.velrotor.kt.core.mvvm.dialog.LoadingDialog
import com.velrotor.kt.core.utils.taost.ToastUtils
import kotlinx.coroutines.launch
import unnamed.BaseVmActivity
import unnamed.DrawableIds

/**
 * The discount offer: a monthly and a yearly product at the config's discount, with the offer's
 * countdown (DiscountBannerManager); the selected one is bought as on the ordinary screen.
 */
class DiscountSubscriptionActivity : BaseVmActivity<DiscountSubscriptionViewModel, ProfileDiscountSubscriptionActivityBinding>() {

    var selectedIndex = 0
    var firstSku: LocalSkuInfo? = null
    var secondSku: LocalSkuInfo? = null

    fun requireBinding(): ProfileDiscountSubscriptionActivityBinding = viewBinding

    fun getViewModel(): DiscountSubscriptionViewModel = mViewModel as DiscountSubscriptionViewModel

    override fun initView(savedInstanceState: Bundle?) {
        val percent = DiscountBannerManager.instance.getDiscountPercent()
        viewBinding.txMonthDis.text = "-$percent%"
        viewBinding.txYearDis.text = "-$percent%"
        select(0)
        initListener()
    }

    override fun initListener() {
        viewBinding.ivClose.setOnClickListener { finish() }
        viewBinding.rlMonth.setOnClickListener { select(0) }
        viewBinding.rlYear.setOnClickListener { select(1) }
        viewBinding.btnSubscription.setOnClickListener {
            // VIP users only see a message and the screen closes; no purchase starts.
            if (UserManager.instance.isVip()) {
                ToastUtils.show(getString(R.string.already_in_vip_status))
                finish()
                return@setOnClickListener
            }
            val sku = if (selectedIndex == 0) firstSku else secondSku
            if (sku != null) getViewModel().purchase(this, sku)
        }
    }

    /** Marks the monthly (0) or yearly (1) product as chosen. */
    fun select(index: Int) {
        selectedIndex = index
        val b = viewBinding
        b.ivMonthSelect.setImageResource(if (index == 0) DrawableIds.profile_ic_circle_select else DrawableIds.profile_ic_un_select)
        b.ivYearSelect.setImageResource(if (index == 1) DrawableIds.profile_ic_circle_select else DrawableIds.profile_ic_un_select)
        b.rlMonth.setBackgroundResource(if (index == 0) DrawableIds.profile_bg_sub_price_select else DrawableIds.profile_bg_sub_price_unselect)
        b.rlYear.setBackgroundResource(if (index == 1) DrawableIds.profile_bg_sub_price_select else DrawableIds.profile_bg_sub_price_unselect)
    }

    override fun initData() {
        // Minutes and seconds left of the offer; a zero or negative time leaves both labels.
        DiscountBannerManager.instance.countdownLiveData.observe(this) { ms ->
            if (ms > 0) {
                viewBinding.tvLastTimeM.text = String.format("%02d", ms / 1000 / 60)
                viewBinding.tvLastTimeS.text = String.format("%02d", ms / 1000 % 60)
            }
        }
        val vm = getViewModel()
        vm.observeSubAndProductList()
        SysConfigManager.getInstance().getSysConfig { vm.initProductDetails() }
        lifecycleScope.launch {
            vm.skuList.collect { list ->
                firstSku = list.getOrNull(0)
                secondSku = list.getOrNull(1)
                firstSku?.let {
                    viewBinding.tvMonthPrice.text = it.formattedPrice
                    viewBinding.tvMonthDesc.text = getString(R.string.billed_month)
                }
                secondSku?.let {
                    viewBinding.tvYearPrice.text = it.formattedPrice
                    viewBinding.tvYearDesc.text = getString(R.string.billed_year)
                }
            }
        }
        lifecycleScope.launch {
            vm.subscriptState.collect { state ->
                when (state) {
                    1 -> {
                        LoadingDialog.dismiss()
                        ToastUtils.show(getString(R.string.sub_failed))
                    }
                    2 -> {
                        LoadingDialog.dismiss()
                        DiscountBannerManager.instance.onUserSubscriptionSuccess()
                        ToastUtils.show(getString(R.string.purchase_success))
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
