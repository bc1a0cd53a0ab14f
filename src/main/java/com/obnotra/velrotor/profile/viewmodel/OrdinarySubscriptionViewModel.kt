package com.obnotra.velrotor.profile.viewmodel

import com.velrotor.kt.common.coins.SysConfigManager
import com.velrotor.kt.common.manger.BaseSubscriptionViewModel

/** The ordinary subscription screen's products: the normal SKUs of the system config. */
class OrdinarySubscriptionViewModel : BaseSubscriptionViewModel() {
    override fun getSubProductIds(): List<String> =
        SysConfigManager.getInstance().getNormalPurchaseConfig().map { it.productId }
}
