package com.obnotra.velrotor.read.beans

import androidx.annotation.Keep
import java.io.Serializable

/** One match: the chapter title and the text around the words. */
@Keep
data class VoChapterSearchData(
    var title: String?,
    var content: String?
) : Serializable
