package com.velrotor.kt.common.beans

import androidx.annotation.Keep
import java.io.Serializable

/** VIP state of the user; vipEndTime is in seconds. */
@Keep
data class VipInfo(
    var status: Int? = 0,
    var subscriptionStatus: Int? = 0,
    var vipEndTime: Long? = 0,
    var spinFreeTime: Int? = 0
) : Serializable
