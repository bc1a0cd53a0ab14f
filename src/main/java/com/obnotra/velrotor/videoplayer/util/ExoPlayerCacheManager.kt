package com.obnotra.velrotor.videoplayer.util

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DataSource
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

/**
 * One disk cache for ExoPlayer's media, written from its caller (DefaultExoPlayer).
 */
@OptIn(UnstableApi::class)
object ExoPlayerCacheManager {
    private const val MAX_CACHE_BYTES = 500L * 1024 * 1024
    private var cache: SimpleCache? = null

    @Synchronized
    fun getCacheDataSourceFactory(context: Context): DataSource.Factory {
        val simpleCache = cache ?: SimpleCache(
            File(context.cacheDir, "exo_video_cache"),
            LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES),
            StandaloneDatabaseProvider(context)
        ).also { cache = it }
        return CacheDataSource.Factory()
            .setCache(simpleCache)
            .setUpstreamDataSourceFactory(DefaultDataSource.Factory(context))
    }
}
