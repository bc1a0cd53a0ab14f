/*
 * Keeps up to three VoVideInfo objects keyed by tvId in a concurrent map. It admits only entries
 * with a non-empty episode list and mediaStatus other than 2, and, unless mediaSource is 1004 or
 * 1005, an expireTime more than 30 minutes away. Each insert first drops entries cached over 10
 * minutes ago, then evicts the oldest if the map is full. Failures while caching are logged, not
 * thrown.
 */
package unnamed

import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import java.util.concurrent.ConcurrentHashMap

internal object VideoInfoCache {
    
    private const val TAG = "VideoInfoCacheManager"
    private const val MAX_CACHE_SIZE = 3 // 最多缓存3个视频信息
    private const val CACHE_EXPIRE_TIME = 10 * 60 * 1000L // 10分钟过期时间
    private const val LIVE_STREAM_EXPIRE_BUFFER = 30 * 60 * 1000L // 过期前30分钟即视为过期

    private val cache = ConcurrentHashMap<Int, CachedVideoInfo>()

    fun cacheVideoInfo(tvId: Int, videoInfo: VoVideInfo) {
        try {
            val isLiveStream = videoInfo.mediaSource == 1004 ||
                    videoInfo.mediaSource == 1005

            val isExpired = if (isLiveStream) {
                false
            } else {
                // A null expireTime becomes 0, which always counts as expired, so such items are
                // cached only when live.
                val expireTime = videoInfo.expireTime ?: 0L
                val currentTime = System.currentTimeMillis()
                // Example: an expireTime 40 minutes ahead passes, while 20 minutes ahead is
                // already treated as expired.
                currentTime >= (expireTime - LIVE_STREAM_EXPIRE_BUFFER)
            }

            val hasEpisodesInfos = !videoInfo.episodesInfos.isNullOrEmpty()
            if (hasEpisodesInfos && videoInfo.mediaStatus != 2 && !isExpired) {
                // Purging first frees room so a fresh entry is evicted only when three unexpired
                // ones remain.
                clearExpiredCache()
                // Re-caching a tvId already held replaces it without evicting another entry.
                if (cache.size >= MAX_CACHE_SIZE && !cache.containsKey(tvId)) {
                    removeOldestCache()
                }
                val cachedInfo = CachedVideoInfo(
                    videoInfo = videoInfo,
                    cacheTime = System.currentTimeMillis()
                )
                cache[tvId] = cachedInfo
                // The !! relies on the non-empty check above.
                logDebug(TAG, "缓存视频信息成功: tvId=$tvId, 剧集数量=${videoInfo.episodesInfos!!.size}, 缓存数量=${cache.size}")
            } else {
                logDebug(TAG, "剧集列表为空，不进行缓存或者已下架: tvId=$tvId")
            }
        } catch (e: Exception) {
            loge(TAG, "缓存视频信息失败: tvId=$tvId", e)
        }
    }

    private fun clearExpiredCache() {
        val expiredKeys = cache.filter { (_, cachedInfo) ->
            val currentTime = System.currentTimeMillis()
            // Strictly greater: an entry cached exactly 600000 ms ago stays.
            val isExpired = currentTime - cachedInfo.cacheTime > CACHE_EXPIRE_TIME
            isExpired
        }.keys.map { it }
        expiredKeys.forEach { key ->
            cache.remove(key)
        }
        if (expiredKeys.isNotEmpty()) {
            logDebug(TAG, "清理过期视频信息缓存: ${expiredKeys.size}个")
        }
    }

    private fun removeOldestCache() {
        // On an empty map nothing is removed.
        val oldestEntry = cache.minByOrNull { it.value.cacheTime }
        oldestEntry?.let {
            cache.remove(it.key)
            logDebug(TAG, "移除最旧视频信息缓存: tvId=${it.key}")
        }
    }

    fun removeVideoInfo(tvId: Int) {
        // Logs the removal even when tvId was not cached.
        cache.remove(tvId)
        logDebug(TAG, "移除视频信息缓存: tvId=$tvId")
    }
}
