package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * A coin task of the system config: taskType 2 is the video task.
 */
@Keep
data class VoCoinTask(
    var taskType: Int,
    var coins: Int,
    var maxCount: Int,
    var probability: Int,
    var boxProb: Int,
    /** Pages read for the coins of the reading task (type 3). */
    var bookPages: Int? = null
) : Serializable
