package com.obnotra.velrotor.read.beans

import androidx.annotation.Keep
import java.io.Serializable

/** The text of one chapter. */
@Keep
data class VoChapterContent(
    var content: String?
) : Serializable
