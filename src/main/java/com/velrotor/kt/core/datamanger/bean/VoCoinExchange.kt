package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A coins-for-VIP offer: type 1 is the one-day pass, any other the one-month pass.
 */
@Keep
data class VoCoinExchange(
    var type: Int,
    var coinNum: Int
) : Serializable
