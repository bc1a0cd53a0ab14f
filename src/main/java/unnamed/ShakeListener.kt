package unnamed

import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import java.io.File
import kotlinx.coroutines.launch

/**
 * Told when a model's rule file is on disk (CallbackAdapter2 makes it with kind 21): the asset
 * request keeps the file and the model built for it, then its onDone runs. Kind 3 is told when
 * the store acknowledged a purchase.
 */
class ShakeListener(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : FileReadyListener,
    AcknowledgePurchaseResponseListener {

    /** Kind 3: the store acknowledged a purchase (BillingManager); PurchaseHandler publishes it. */
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        if (billingResult.responseCode == 0) {
            val manager = first as BillingManager
            manager.scope.launch { PurchaseHandler(manager, second as Purchase).handle() }
        }
    }

    override fun onFileReady(file: File) {
        val asset = first as AssetRequest
        asset.cacheFile = file
        asset.owner = second as MlModel?
        asset.onDone?.run()
    }
}
