/*
 * Event configuration with built-in defaults: three named items in configInfos, six items with a
 * null second argument in commonEventConfig, and an empty PV/LTV list.
 */
package com.velrotor.kt.core.datamanger.bean

/**
 * Only configInfos is val; the other two lists can be reassigned after construction.
 */
data class VoEventConfig(
    val configInfos: List<EventConfigItem> = listOf(
        EventConfigItem("tv57_ep1_s", 57, 1, 0),
        EventConfigItem("tv57_ep2_s", 57, 2, 0),
        EventConfigItem("tv57_ep4_s", 57, 4, 0)
    ),
    var commonEventConfig: List<EventConfigItem> = listOf(
        EventConfigItem("play_1_s", null, 1, 0),
        EventConfigItem("play_3_s", null, 3, 0),
        EventConfigItem("play_6_s", null, 6, 0),
        EventConfigItem("play_10_s", null, 10, 0),
        EventConfigItem("play_20_s", null, 20, 0),
        EventConfigItem("play_30_s", null, 30, 0)
    ),
    var pvLtvEventNoneValueConfig: List<PVLtvEventConfigItem> = listOf()
)
