/*
 * Serializable coin report value whose timestamp, unless passed, is taken at construction in epoch
 * milliseconds.
 */
package com.velrotor.kt.common.beans

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CoinReportData(val mediaType: Int, val coins: Int,
                          val process: Int, val title: String,
                          val timestamp: Long = System.currentTimeMillis())
    : Serializable {
}
