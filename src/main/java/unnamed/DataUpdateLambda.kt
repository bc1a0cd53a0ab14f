package unnamed

import kotlin.jvm.internal.Ref

class DataUpdateLambda(
    val newVersion: Ref.IntRef,
    val owner: CacheSession,
    val newData: Any?,
    val updateCache: Boolean,
) : suspend (DataSource) -> Unit {

    override suspend fun invoke(source: DataSource) {
        // The version is read before the write and incremented for the new data.
        newVersion.element = owner.fileSource().readVersion().toInt() + 1
        source.write(newData)
        if (updateCache) {
            // Null data hashes to 0.
            val item = PayloadItem(newData?.hashCode() ?: 0, newVersion.element, newData)
            owner.cache.put(item)
        }
    }
}
