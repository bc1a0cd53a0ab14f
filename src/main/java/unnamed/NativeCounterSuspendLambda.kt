/*
 * Reads a counter value through a native call, using the handle held by the holder's counter.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.NativeCounterSuspendLambda(directoryHolder: CacheDirectoryHolder) : Int {
    return CounterValue.nativeGetCounterValue(directoryHolder.counter.value.handle)
}
