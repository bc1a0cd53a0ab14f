/*
 * Waits for the session's task to finish before collecting the session flow. The flow is collected
 * into a UiStateCollector, so collection never starts before the deferred completes.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class PlaybackCollectJob(private val cacheSession: CacheSession) {

    suspend fun invoke(scope: CoroutineScope) {
        // Suspends until the deferred completes; if it completed with an error, await rethrows it
        // and nothing is collected.
        cacheSession.task.deferred.await()

        val flow = ChannelExceptions.withLimit(
            cacheSession.session().flow(),
            -1
        )
        val collector = UiStateCollector(cacheSession, 0)
        flow.collect(collector)
    }
}
