package com.obnotra.velrotor.profile.viewmodel

import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.common.manger.BaseSubscriptionViewModel

/** The discount subscription screen's products: the discount SKUs of the system config. */
class DiscountSubscriptionViewModel : BaseSubscriptionViewModel() {
    override fun getSubProductIds(): List<String> =
        SysConfigManager.getInstance().getDiscountPurchaseConfig().map { it.productId }
}
