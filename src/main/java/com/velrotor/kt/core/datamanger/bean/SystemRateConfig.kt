package com.velrotor.kt.core.datamanger.bean

/**
 * The remote SystemConfig: subtitle languages and timings, log switches, promotion positions.
 */
data class SystemRateConfig(
    val supportedLanguages: List<String> = listOf(),
    val loadSubTitleToPlayInterval: Int = 0,
    val loadSubtitleRetryCount: Int = 0,
    val logReport: Int = 0,
    val subtitleLogReport: Int = 0,
    val startShowPromotionPosition: Int = 0,
    val startShowPromotionPosition2: Int = 0
)
