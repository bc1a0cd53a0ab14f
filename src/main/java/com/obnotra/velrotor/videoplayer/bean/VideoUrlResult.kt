/*
 * Holds a nullable signed play URL, its expire and last times, media source, and the jx ids and
 * H265/H264 signs.
 */
package com.obnotra.velrotor.videoplayer.bean

import java.io.Serializable

data class VideoUrlResult(
    val signPlayUrl:String?=null,
    var expireTime:Long? = 0,
    var lastTime: Int? = 0,
    var mediaSource: Int,
    var jxAppId:String,
    var jxFileId:String,
    var jxSignH265:String,
    var jxSignH264:String
):Serializable
