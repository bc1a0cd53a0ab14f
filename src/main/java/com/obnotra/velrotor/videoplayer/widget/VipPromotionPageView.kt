package com.obnotra.velrotor.videoplayer.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.findViewTreeViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import com.obnotra.velrotor.profile.viewmodel.OrdinarySubscriptionViewModel
import com.obnotra.velrotor.videoplayer.databinding.VideoSubscriptionPageBinding
import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.common.manger.BaseSubscriptionViewModel
import com.velrotor.kt.common.widget.CommonSubscribeLayout
import kotlinx.coroutines.launch
import unnamed.DeferredAction
import unnamed.PromotionStateCollector
import unnamed.VipPromotionCollector

/**
 * The VIP promotion page laid over the discover feed: the store's subscription products, bought
 * in place. PromotionStateCollector lists them and, through VipPromotionCollector, follows the
 * purchase; once it went through the page closes.
 */
class VipPromotionPageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    val logTag = "VipPromotionPageView"

    val binding = VideoSubscriptionPageBinding.inflate(LayoutInflater.from(context), this, true)

    /** The products' list, one row each with its continue button. */
    val listController: CommonSubscribeLayout
        get() = binding.subscribeLayout

    var hasPromotions = false

    /** The subscription view model of the screen the page is on; null until attached there. */
    var viewModel: BaseSubscriptionViewModel? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (viewModel != null) return
        val owner = findViewTreeViewModelStoreOwner() ?: return
        val lifecycleOwner = findViewTreeLifecycleOwner() ?: return
        val vm = ViewModelProvider(owner)[OrdinarySubscriptionViewModel::class.java]
        viewModel = vm
        vm.observeSubAndProductList()
        // The products are the system config's SKUs, so the config is loaded first.
        SysConfigManager.getInstance().getSysConfig { vm.initProductDetails() }
        lifecycleOwner.lifecycleScope.launch { vm.skuList.collect(PromotionStateCollector(this@VipPromotionPageView, 0)) }
        lifecycleOwner.lifecycleScope.launch { VipPromotionCollector(this@VipPromotionPageView)(this) }
        // DeferredAction's last kind buys the product, on an activity only.
        listController.onSubscribe = { sku -> DeferredAction(12, this, sku).invoke() }
    }

    /** A purchase went through: the page closes. */
    fun onSubscriptionSucceeded() {
        visibility = GONE
    }
}
