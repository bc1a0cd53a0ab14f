package com.velrotor.kt.core.datamanger.bean

/**
 * Cached video detail, one row of videoDetail: json is the VoVideInfo as JSON, valid until
 * expireTime, for languageCode.
 */
data class VoVideoDetail(
    val id: Int,
    var expireTime: Long? = null,
    var json: String? = null,
    var languageCode: String? = null,
    var keyStr1: String? = null,
    var keyStr2: String? = null,
    var keyStr3: String? = null,
    var keyStr4: String? = null,
    var keyStr5: String? = null
)
