/*
 * Is the rank list response; the list may be null rather than empty.
 */
package com.obnotra.velrotor.read.beans

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RankListResult(
    var rankList: List<VoRank>?
) : Serializable
