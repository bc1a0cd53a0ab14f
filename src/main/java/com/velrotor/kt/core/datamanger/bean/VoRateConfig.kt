/*
 * Immutable rate settings that default to rateFlag 0, timeInterval 1440 and playEpisodeCount 3.
 */
package com.velrotor.kt.core.datamanger.bean

data class VoRateConfig(
    val rateFlag: Int = 0,
    val timeInterval: Long = 1440,
    val playEpisodeCount: Int = 3,
)
