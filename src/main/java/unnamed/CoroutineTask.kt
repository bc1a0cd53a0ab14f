/*
 * Suspending no-argument block that asks AdAppHelper to request a rewarded video ad.
 */
package unnamed

class CoroutineTask : suspend () -> Unit {
    override suspend fun invoke() {
        AdAppHelper.requestRewardVideoAd()
    }
}
