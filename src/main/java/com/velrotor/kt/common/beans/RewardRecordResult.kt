/*
 * Serializable page of reward records; hasMore defaults to false and the record list to null.
 */
package com.velrotor.kt.common.beans

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RewardRecordResult(val pageNum: Int? = 0,
                              val hasMore: Boolean = false,
                              val data: List<RewardRecordInfo>? = null
): Serializable {
}
