/*
 * Sets up billing as a Runnable. BillingCompat.setupBilling gets the billing client and the app's
 * package name, but only while CrashShield does not report BillingCompat as crashing.
 */
package unnamed

import android.content.Context

class BillingSetupRunnable(
    @JvmField val billingClient: BillingClientVersion,
    @JvmField val context: Context,
    @JvmField val actionType: Int
) : Runnable {

    override fun run() {
        // actionType 0 and every other value take the same guarded path, so the value does not
        // change the outcome.
        when (actionType) {
            0 -> {
                if (!CrashShield.isCrashing(BillingCompat::class.java)) {
                    try {
                        BillingCompat.setupBilling(
                            billingClient,
                            context.getPackageName()
                        )
                    } catch (e: Throwable) {
                        // Any Throwable, errors included, goes to CrashShield instead of escaping
                        // run().
                        CrashShield.handle(BillingCompat::class.java, e)
                    }
                }
            }
            else -> {
                if (!CrashShield.isCrashing(BillingCompat::class.java)) {
                    try {
                        BillingCompat.setupBilling(
                            billingClient,
                            context.getPackageName()
                        )
                    } catch (e: Throwable) {
                        CrashShield.handle(BillingCompat::class.java, e)
                    }
                }
            }
        }
    }
}
