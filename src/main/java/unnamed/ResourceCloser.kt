/*
 * On completion, publishes any error as a FinalFailure, then closes the lazy closeable only if it
 * was already created.
 */
package unnamed

class ResourceCloser(val cacheSession: CacheSession) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        error?.let { cacheSession.resultSink.publish(FinalFailure(it)) }
        if (cacheSession.closeable.isInitialized()) {
            cacheSession.closeable.value.close()
        }
    }
}
