/*
 * Holds one page of books, with its page number and whether more pages follow.
 */
package com.obnotra.velrotor.read.beans

import androidx.annotation.Keep
import com.velrotor.kt.core.datamanger.bean.Book
import java.io.Serializable

@Keep
data class VoBookListResult(
    var pageNum: Int,
    var hasMore: Boolean,
    var data: List<Book>
) : Serializable
