/*
 * The base class drives the lifecycle. initView sets the discount labels and the default
 * selection. initData connects the countdown, the SKU flow, the purchase state and the
 * subscription state, then fetches the system config before calling loadSubscriptionData.
 * showProducts fills firstSku and secondSku, and selectedIndex records which of the two is chosen.
 */
package com.obnotra.velrotor.profile.activity

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.obnotra.velrotor.profile.databinding.ProfileDiscountSubscriptionActivityBinding
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.common.manager.DiscountBannerManager
import com.velrotor.kt.core.R
import com.velrotor.kt.core.datamanger.bean.LocalSkuInfo
import com.velrotor.kt.core.utils.taost.ToastUtils
import kotlinx.coroutines.launch
import unnamed.BaseSubscriptionActivity
import unnamed.BooleanCallback
import unnamed.DiscountProductIdProvider
import unnamed.DispatchingTask
import unnamed.DrawableIds
import unnamed.VipSubscriptionCollector
import unnamed.collectPurchaseState

/**
 * The discount offer: a monthly and a yearly product at the config's discount, with the offer's
 * countdown (DiscountBannerManager); the selected one is bought (DispatchingTask 6) as on the
 * ordinary screen.
 */
class DiscountSubscriptionActivity : BaseSubscriptionActivity<DiscountProductIdProvider, ProfileDiscountSubscriptionActivityBinding>() {

    /**
     * Starts at 0, and initView selects the monthly product again in any case.
     */
    var selectedIndex = 0
    var firstSku: LocalSkuInfo? = null
    var secondSku: LocalSkuInfo? = null

    /**
     * The base class's viewBinding under a public name.
     */
    fun requireBinding(): ProfileDiscountSubscriptionActivityBinding = viewBinding

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // A percent of 30 shows "-30%". The monthly and yearly labels always show the same
        // percent.
        val percent = DiscountBannerManager.instance.getDiscountPercent()
        viewBinding.txMonthDis.text = "-$percent%"
        viewBinding.txYearDis.text = "-$percent%"
        select(0)
        // setOnClickListener replaces any earlier listener, so calling initListener again only
        // sets the same handlers once more.
        initListener()
    }

    override fun initListener() {
        viewBinding.ivClose.setOnClickListener { finish() }
        viewBinding.rlMonth.setOnClickListener { select(0) }
        viewBinding.rlYear.setOnClickListener { select(1) }
        viewBinding.btnSubscription.setOnClickListener { requireSubscription { DispatchingTask(this, 6)() } }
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
        DiscountBannerManager.instance.countdownLiveData.observe(this) { BooleanCallback(this, 9)(it) }
        // Collected on the activity's lifecycle scope until the activity is destroyed.
        lifecycleScope.launch { viewModel().skuList.collect(VipSubscriptionCollector(this@DiscountSubscriptionActivity, 0)) }
        lifecycleScope.launch { collectPurchaseState() }
        lifecycleScope.launch {
            // The offer ends once the user subscribed.
            viewModel().subscriptState.collect { if (it == 2) DiscountBannerManager.instance.onUserSubscriptionSuccess() }
        }
        // loadSubscriptionData runs only inside the config callback, so products are requested
        // after the config fetch returns.
        SysConfigManager.getInstance().getSysConfig { loadSubscriptionData() }
    }

    /** The monthly and the yearly discount product, with their prices. */
    override fun showProducts(products: List<*>) {
        // A missing entry gives null, while an entry of any other type makes the cast throw. With
        // a single product, secondSku is null and the yearly labels keep their layout text.
        firstSku = products.getOrNull(0) as LocalSkuInfo?
        secondSku = products.getOrNull(1) as LocalSkuInfo?
        firstSku?.let {
            viewBinding.tvMonthPrice.text = it.formattedPrice
            viewBinding.tvMonthDesc.text = getString(R.string.billed_month)
        }
        secondSku?.let {
            viewBinding.tvYearPrice.text = it.formattedPrice
            viewBinding.tvYearDesc.text = getString(R.string.billed_year)
        }
    }

    override fun showToast(text: String) {
        ToastUtils.show(text)
    }
}
