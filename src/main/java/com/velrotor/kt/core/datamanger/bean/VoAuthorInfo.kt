/*
 * An author's name and headerUrl, both nullable, kept Serializable.
 */
package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VoAuthorInfo(
    var name: String?,
    var headerUrl: String?
) : Serializable
