/*
 * Pairs a VoVideInfo with the Long time at which it was cached.
 */
package unnamed

import com.velrotor.kt.core.datamanger.bean.VoVideInfo

data class CachedVideoInfo(
    val videoInfo: VoVideInfo,
    val cacheTime: Long
)
