/*
 * Immutable pair of a tvId and a videoIndex, compared by value.
 */
package com.velrotor.kt.core.datamanger.bean

data class VoPlayEsp(
    val tvId: Int,
    val videoIndex: Int,
)
