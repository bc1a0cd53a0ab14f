/*
 * Holds display data for one book: name, cover URL, author, type and view count.
 */
package com.obnotra.velrotor.read.beans

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VoBookInfo(
    var bookName: String,
    var coverUrl: String,
    var author: String,
    var bookType: String,
    var viewCount: Int
) : Serializable
