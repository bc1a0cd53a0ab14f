/*
 * Serializable subtitle track entry; every text field defaults to empty but also accepts null.
 */
package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VoEpisodeTrackBean(
    var languageCode: String? = "",
    var textTrackName: String? = "",
    var textTrackDescName: String? = ""
) : Serializable
