package com.obnotra.velrotor.read.beans

import androidx.annotation.Keep
import com.velrotor.kt.core.datamanger.bean.BookChapter
import java.io.Serializable

/** The chapter list of a book. */
@Keep
data class VoChapterListDataResult(
    var data: MutableList<BookChapter>
) : Serializable
