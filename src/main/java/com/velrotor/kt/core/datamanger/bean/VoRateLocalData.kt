/*
 * Local rating state: a rating, the last rate-dialog show time and played videos, each defaulting
 * to zero or empty.
 */
package com.velrotor.kt.core.datamanger.bean

data class VoRateLocalData(
    var rate: Int = 0,
    var lastShowRateDialogTime: Long = 0L,
    var playVideos: ArrayList<VoPlayEsp> = ArrayList()
)
