/*
 * Streams a cache session's state to a collector by reading a start state on the session's
 * dispatcher, then collecting the session's state holder through a chain of wrapper flows. The
 * start state settles the first step: a payload is emitted, a final failure ends collection, an
 * error or illegal read is thrown, and any other state falls through. The chain gets a
 * reload-on-start action, a not-final predicate, a staleness test, a retry count of 1 and an
 * error-recovery hook.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class DataStoreStateCollector(
    private val cacheSession: CacheSession
) {
    suspend fun collectState(collector: FlowCollector<Any?>){
        val startState = withContext(cacheSession.dispatcher.get()) {
            LockedRefreshTask(cacheSession, false).run()
        }

        when (startState) {
            is PayloadItem -> collector.emit(startState.payload)
            is FinalFailure -> return
            is ErrorState -> throw startState.error
            is ReadIllegalState -> {
                throw IllegalStateException(
                    "This is a bug in DataStore. Please file a bug at: " +
                            "https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                )
            }
            else -> {
                //ignore
            }
        }

        val stateFlow = cacheSession.stateHolder.value
        val onStartAction: suspend FlowCollector<Any?>.() -> Unit = {
            cacheSession.reloadState()
        }
        val startedFlow = UpstreamFlow(onStartAction, stateFlow)
        val isNotFinal: suspend (TypedItem) -> Boolean = {
            it !is FinalFailure
        }
        val untilFinalFlow = AbortableCollector(startedFlow, isNotFinal)
        // Skips data that is not newer than the state read at the start
        val isStale: suspend (TypedItem) -> Boolean = {
            it is PayloadItem && it.kind <= startState.kind
        }
        // Example: if the start state had kind 3, later payloads of kind 3 or lower make the
        // predicate true, while kind 4 makes it false.
        val newerFlow = FilteredFlow(untilFinalFlow, isStale, 0)
        val retriedFlow = RetryFlow(newerFlow, 1)

        val onCompletion: suspend FlowCollector<Any?>.(Throwable) -> Unit = {
            cacheSession.recoverFromError()
        }

        val completingFlow = RecoveringFlow(
            retriedFlow,
            onCompletion
        )

        // A collector that already failed rethrows its error instead of collecting
        if (collector is ThrowableWrapper) {
            throw collector.throwable
        }
        completingFlow.collect(collector)
    }
}
