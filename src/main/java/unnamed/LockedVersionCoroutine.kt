package unnamed

/**
 * Supplies the cached value with a version, re-reading the version from the owner only when the
 * lock was obtained.
 */
class LockedVersionCoroutine(private val owner: CacheSession,
                             private val preLockVersion: Int
) : suspend (Boolean) -> PayloadItem {
    override suspend fun invoke(locked: Boolean): PayloadItem {
        // Only re-read the version while holding the lock; otherwise keep the one seen before locking.
        return preLockVersion.let {
            val value = owner.readValue()
            val version = if (locked) owner.versionSource().currentVersion() else preLockVersion
            // A null value gets hash 0.
            PayloadItem(value?.hashCode() ?: 0, version, value)
        }
    }
}
