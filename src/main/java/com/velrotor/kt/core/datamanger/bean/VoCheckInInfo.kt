package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * The user's check-in state; checkStatus 1 means checked in today, 3 that the VIP reward was
 * received. currentCheckDays counts the days checked in.
 */
@Keep
data class VoCheckInInfo(
    var checkStatus: Int = 0,
    var currentCheckDays: Int = 0
) : Serializable
