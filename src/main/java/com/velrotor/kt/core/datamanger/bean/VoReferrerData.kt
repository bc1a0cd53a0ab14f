/*
 * Serializable referrer details: tv id, media source (1001 unless set), channel id, platform,
 * remarketing and episode number, mostly nullable with empty defaults.
 */
package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VoReferrerData(
    var tvId: String? = "",
    var mediaSource: Int = 1001,
    var channelId: String? = "",
    var platform: String? = "",
    var remarketing: String? = null,
    var episodeNum: Int? = 0
): Serializable
