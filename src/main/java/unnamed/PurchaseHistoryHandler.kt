/*
 * Serves as a dynamic-proxy handler that reacts only to onPurchaseHistoryResponse calls, turning
 * each purchase in the second argument into JSON and caching it by productId. The collected ids
 * are then passed to a BackgroundTask3 run through billingClient.runAsync, or completionHandler
 * runs at once if none were found. Every step is wrapped in CrashShield checks: a target already
 * flagged as crashing is skipped, and thrown errors go to handleThrowable instead of escaping.
 */
package unnamed

import java.lang.reflect.InvocationHandler
import java.lang.reflect.Method
import org.json.JSONObject

class PurchaseHistoryHandler(
    private val billingClient: BillingClient2,
    private val skuType: BillingType,
    private val completionHandler: Runnable
) : InvocationHandler {

    /**
     * Returns null if this handler is flagged or handling throws, and Unit otherwise.
     */
    override fun invoke(proxy: Any, method: Method, args: Array<out Any?>?): Any? {
        // 已标记为崩溃时不再处理
        if (CrashShield.isObjectCrashing(this)) {
            return null
        }
        return try {
            handlePurchaseHistory(proxy, method, args)
            Unit
        } catch (e: Throwable) {
            CrashShield.handleThrowable(this, e)
            null
        }
    }

    fun handlePurchaseHistory(proxy: Any, method: Method, args: Array<out Any?>?) {
        if (CrashShield.isObjectCrashing(this)) return
        try {
            if (method.name != "onPurchaseHistoryResponse") return
            // Too few arguments, or anything other than a List at index 1, ends handling without
            // running completionHandler.
            val purchases = (args?.getOrNull(1) as? List<*>) ?: return

            val productIds = ArrayList<String>()
            for (purchase in purchases) {
                // A failure on one purchase, such as malformed JSON, is swallowed and the loop
                // moves on to the next.
                try {
                    // Class and method are looked up again for each purchase, and each becomes
                    // null when BillingClient2 is flagged or its lookup throws.
                    val purchaseClass = if (CrashShield.isObjectCrashing(BillingClient2::class.java)) {
                        null
                    } else {
                        try {
                            billingClient.purchaseClass
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(BillingClient2::class.java, e)
                            null
                        }
                    }
                    val purchaseMethod = if (CrashShield.isObjectCrashing(BillingClient2::class.java)) {
                        null
                    } else {
                        try {
                            billingClient.purchaseMethod
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(BillingClient2::class.java, e)
                            null
                        }
                    }
                    // Purchases whose call does not yield a String are skipped.
                    val json = invokeMethod(purchaseClass, purchase, purchaseMethod) as? String ?: continue
                    val jsonObject = JSONObject(json)
                    if (jsonObject.has("productId")) {
                        val pid = jsonObject.getString("productId")
                        productIds.add(pid)
                        // INAPP purchases go to purchaseCache; every other type goes to
                        // detailsCache.
                        if (skuType == BillingType.INAPP) {
                            BillingClient2.purchaseCache[pid] = jsonObject
                        } else {
                            BillingClient2.detailsCache[pid] = jsonObject
                        }
                    }
                } catch (e: Exception) {
                }
            }

            if (productIds.isEmpty()) {
                completionHandler.run()
            } else if (!CrashShield.isObjectCrashing(BillingClient2::class.java)) {
                try {
                    if (!CrashShield.isObjectCrashing(billingClient)) {
                        try {
                            billingClient.runAsync(
                                BackgroundTask3(2, billingClient, completionHandler, skuType, productIds)
                            )
                        } catch (e: Throwable) {
                            CrashShield.handleThrowable(billingClient, e)
                        }
                    }
                } catch (e: Throwable) {
                    CrashShield.handleThrowable(BillingClient2::class.java, e)
                }
            }
        } catch (e: Throwable) {
            CrashShield.handleThrowable(this, e)
        }
    }
}
