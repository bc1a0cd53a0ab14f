package com.obnotra.velrotor.read.beans

import androidx.annotation.Keep
import java.io.Serializable

/** Chapters of a book whose text matches the searched words. */
@Keep
data class VoChapterSearchResult(
    var data: List<VoChapterSearchData>
) : Serializable
