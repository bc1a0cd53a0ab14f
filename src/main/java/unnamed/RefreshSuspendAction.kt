/*
 * Loads the cache, then runs the callback whether loading succeeds, fails or is cancelled.
 */
package unnamed

suspend fun refreshSuspendAction(cacheRepository: CacheRepository, onRefreshCompleted: () -> Unit) {
    try {
        cacheRepository.loadCache()
    } finally {
        onRefreshCompleted()
    }
}
