/*
 * Increments a native counter and returns its new value, using the handle of the holder's lazily
 * created counter.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class CounterIncrementCoroutine(private val holder: CacheDirectoryHolder) : suspend (CoroutineScope) -> Int {
    override suspend fun invoke(scope: CoroutineScope): Int {
        // 通过 holder 的 lazy 实例取得句柄，并递增原生计数器
        return CounterValue.nativeBridge.nativeIncrementAndGetCounterValue(holder.counterLazy.value.handle)
    }
}
