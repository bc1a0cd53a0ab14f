package com.velrotor.kt.core.datamanger.bean

/**
 * The remote LotteryConfig: the segments of the lottery wheel.
 */
data class LotteryConfig(
    val awardList: List<String> = listOf()
)
