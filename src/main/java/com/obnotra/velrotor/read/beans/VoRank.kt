package com.obnotra.velrotor.read.beans

import androidx.annotation.Keep
import com.velrotor.kt.core.datamanger.bean.Book
import java.io.Serializable

/**
 * One ranking tab of the novel home: its name and its books, in rank order.
 */
@Keep
data class VoRank(
    var id: Int,
    var name: String,
    var data: List<Book>
) : Serializable
