package com.velrotor.kt.core.datamanger.bean

/**
 * The remote cdnConfig: cdnHost is used only when openFlag is 1.
 */
data class CdnRateConfig(
    val openFlag: Int = 0,
    val cdnHost: String = ""
)
