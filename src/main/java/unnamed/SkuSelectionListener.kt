package unnamed

import com.velrotor.kt.core.datamanger.bean.LocalSkuInfo

/** Told which subscription product the user picked (DelegateHolder for OrdinarySubscriptionActivity). */
fun interface SkuSelectionListener {
    fun onSkuSelected(item: LocalSkuInfo)
}
