/*
 * Serializable reward record entry; nullable fields default to zero or blank text, yet still admit
 * null.
 */
package com.velrotor.kt.common.beans

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RewardRecordInfo(val type: Int? = 0,
                            val coins: Int? = 0,
                            val title: String? = "",
                            val updateTime: Long? = 0
): Serializable {
}
