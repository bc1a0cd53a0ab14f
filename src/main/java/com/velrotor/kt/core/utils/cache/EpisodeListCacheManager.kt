/*
 * Keeps up to three VoVideInfo objects keyed by tvId in one shared concurrent map, each stamped
 * with the time it was stored. cacheVideoInfo admits an entry only if it has episodes, its status
 * is not 2 and its media expiry passes a 30-minute check. Before storing, it purges entries older
 * than ten minutes and, when the map is full, evicts the entry stored earliest. Reads drop a stale
 * entry when they find one.
 */
package com.velrotor.kt.core.utils.cache

import com.velrotor.kt.core.datamanger.bean.VoVideInfo
import com.velrotor.kt.core.utils.log.LogUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * Description: 视频信息缓存管理
 */
object EpisodeListCacheManager {
    private const val TAG = "VideoInfoCacheManager"
    private const val MAX_CACHE_SIZE = 3 // 最大缓存数量
    private const val CACHE_EXPIRE_MS = 600000L // 10分钟（毫秒）

    // 使用ConcurrentHashMap保证线程安全
    private val cache = ConcurrentHashMap<Int, CachedVideoInfo>()

    /**
     * 缓存的视频信息
     */
    private data class CachedVideoInfo(
        val videoInfo: VoVideInfo,
        val cacheTime: Long
    )

    /**
     * 缓存视频信息
     * 只有当有剧集列表、未下架且未临近过期时才进行缓存
     */
    fun cacheVideoInfo(tvId: Int, videoInfo: VoVideInfo): Boolean {
        try {
            // MediaSource为1004和1005时不检查有效期
            val skipExpireCheck = videoInfo.mediaSource == 1004 || videoInfo.mediaSource == 1005
            val isExpired = if (skipExpireCheck) {
                false
            } else {
                // 距离过期时间不足30分钟视为已过期
                val currentTime = System.currentTimeMillis()
                val mediaExpireTime = videoInfo.expireTime ?: 0L
                val thirtyMinutesInMs = 30 * 60 * 1000L
                // With expireTime at now+20 min, now >= now-10 min, so it is rejected; at now+31
                // min it passes.
                currentTime >= (mediaExpireTime - thirtyMinutesInMs)
            }

            // 剧集列表为空、已下架或已过期时不缓存
            if (videoInfo.episodesInfos.isNullOrEmpty() || (videoInfo.mediaStatus == 2) || isExpired) {
                LogUtils.d(TAG, "剧集列表为空，不进行缓存或者已下架: tvId=$tvId")
                return false
            }

            // 清理过期缓存
            removeExpiredEntries()
            // 缓存数量达到上限
            if (cache.size >= MAX_CACHE_SIZE && !cache.containsKey(tvId)) {
                // 移除最旧的缓存
                removeOldestEntry()
            }

            // Re-caching an existing tvId skips eviction and refreshes cacheTime, so the
            // ten-minute life starts again.
            val cachedVideoInfo = CachedVideoInfo(
                videoInfo = videoInfo,
                cacheTime = System.currentTimeMillis()
            )

            cache[tvId] = cachedVideoInfo

            // The !! cannot fail here because the guard above returned on a null or empty list.
            LogUtils.d(
                TAG,
                "缓存视频信息成功: tvId=$tvId, 剧集数量=${videoInfo.episodesInfos!!.size}, 缓存数量=${cache.size}"
            )
            return true
        } catch (e: Exception) {
            LogUtils.e(TAG, "缓存视频信息失败: tvId=$tvId", e)
            return false
        }
    }

    /**
     * 获取缓存的视频信息（如果存在且有效）
     */
    fun getCachedVideoInfo(tvId: Int): VoVideInfo? {
        try {
            val cached = cache[tvId]
            // Validity depends only on cacheTime; the media expireTime checked when storing is not
            // checked again on reads.
            if (cached != null && !isExpired(cached)) {
                return cached.videoInfo
            } else if (cached != null) {
                // 缓存已过期，移除
                cache.remove(tvId)
            }
        } catch (e: Exception) {
        }
        return null
    }

    /**
     * 检查是否有有效的缓存
     */
    fun hasValidCache(tvId: Int): Boolean {
        // A stale entry found here is also removed from the map.
        return getCachedVideoInfo(tvId) != null
    }

    /**
     * 清理所有缓存
     */
    fun clearAllCache() {
        cache.clear()
        LogUtils.d(TAG, "清理所有视频信息缓存")
    }

    /**
     * 移除过期的缓存条目
     */
    private fun removeExpiredEntries() {
        // Expired keys are gathered first and then removed.
        val expiredKeys = cache.entries
            .filter { isExpired(it.value) }
            .map { it.key }

        expiredKeys.forEach { key ->
            cache.remove(key)
        }

        if (expiredKeys.isNotEmpty()) {
            LogUtils.d(TAG, "清理过期视频信息缓存: ${expiredKeys.size}个")
        }
    }

    /**
     * 检查缓存是否过期
     */
    private fun isExpired(cached: CachedVideoInfo): Boolean {
        // The comparison is strict, so an entry exactly 600000 ms old is still valid.
        return System.currentTimeMillis() - cached.cacheTime > CACHE_EXPIRE_MS
    }

    /**
     * 移除最旧的缓存条目
     */
    private fun removeOldestEntry() {
        // Age is measured from store time, so reads never keep an entry from being evicted.
        val oldest = cache.entries.minByOrNull { it.value.cacheTime }
        if (oldest != null) {
            cache.remove(oldest.key)
            LogUtils.d(TAG, "移除最旧视频信息缓存: tvId=${oldest.key}")
        }
    }

    /**
     * 手动移除指定视频ID的缓存
     */
    fun removeCache(tvId: Int) {
        cache.remove(tvId)
        LogUtils.d(TAG, "移除视频信息缓存: tvId=$tvId")
    }

    /**
     * 获取缓存大小
     */
    fun getCacheSize(): Int {
        // The count can include expired entries that have not been purged yet.
        return cache.size
    }
}
