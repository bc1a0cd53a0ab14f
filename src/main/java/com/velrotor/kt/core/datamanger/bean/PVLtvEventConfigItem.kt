package com.velrotor.kt.core.datamanger.bean

/**
 * One ad-impression event from EventConfig.pvLtvEventNoneValueConfig: logName fires once when the
 * show count reaches pv and the value reaches revenue within xDay days of first open.
 */
data class PVLtvEventConfigItem(
    val pv: Int = 0,
    val revenue: Float = 0f,
    val logName: String = "",
    val xDay: Int = 0,
    val jsonName: String = ""
)
