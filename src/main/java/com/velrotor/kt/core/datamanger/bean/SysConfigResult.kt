/*
 * Serializable bundle of purchase configuration plus the coin task and coin exchange lists.
 */
package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SysConfigResult(

    var purchaseConfig: VoPurchaseConfig,

    var taskList: List<VoCoinTask>,

    var exchangeList: List<VoCoinExchange>

) : Serializable
