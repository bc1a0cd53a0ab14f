/*
 * Loads the cached data and its source's version into the two shared refs. On a
 * CorruptionException it takes the corruption handler's replacement value instead, persists it
 * with the cache updated, and stores the version that persist returns.
 */
package unnamed

import androidx.datastore.core.CorruptionException
import kotlin.jvm.internal.Ref

class DataStoreUpdater<T>(
    private val newData: Ref.ObjectRef<T>,
    private val cache: CacheSession<T>,
    private val version: Ref.IntRef
) {
    suspend operator fun invoke() {
        try {
            this.newData.element = cache.load()

            val versionRef = this.version
            val cacheSourceVersion = cache.source().readVersion()
            versionRef.element = cacheSourceVersion
        } catch (readTAndVersionException: CorruptionException) {
            val versionRef = this.version
            @Suppress("UNCHECKED_CAST")
            val newDataValue = cache.corruptionHandler.handleCorruption(readTAndVersionException) as T
            this.newData.element = newDataValue
            val savedVersion = cache.persist(newDataValue, updateCache = true)
            versionRef.element = savedVersion
        }
    }
}
