/*
 * Suspending ad request by string key that also takes a block from Any? to Any?.
 */
package unnamed

interface SuspendAdRequester {
    suspend fun requestAd(
        key: String,
        block: (Any?) -> Any?
    ): Any?
}
