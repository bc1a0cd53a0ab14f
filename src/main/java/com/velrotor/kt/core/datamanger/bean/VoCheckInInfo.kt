package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

/** The user's check-in state; checkStatus 3 means the VIP reward was received. */
@Keep
data class VoCheckInInfo(
    var checkStatus: Int = 0
) : Serializable
