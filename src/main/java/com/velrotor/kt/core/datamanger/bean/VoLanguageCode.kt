package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * 语言VO
 */
@Keep
data class VoLanguageCode(
    var language: String,
    var languageCode: String,
    var isSelect: Boolean = false
) : Serializable
