/*
 * Holds one video record with ids, text, counts, flags, cover URLs, nested episodes, categories
 * and authors, and the saved playback position. Instances are mutable and Serializable; equality
 * compares every constructor field.
 */
package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Keeping the class stops shrinking from renaming its fields. Java serialization fails unless the
 * nested episode, category and author types are also Serializable. Defaulted parameters sit among
 * required ones, so callers must use named arguments to skip them.
 */
@Keep
data class VoVideInfo(
    var id: Int,
    var svId: Int,
    var title: String,
    var desc: String,
    var type: String,
    var episodesCount: Int,
    var isCollected: Boolean,
    var collectCount: Int,
    var episodesInfos: MutableList<VoEpisodeInfo>?,
    var limitFree: Boolean,
    var autoJump: Boolean,     // 是否自动跳转
    var resolutionType: Int,
    var tagType: Int,
    var coverUrl: String?,
    var tagName: String?,
    var categories: MutableList<VoCategory>?,
    var authors: List<VoAuthorInfo>?,
    var coverHoriUrl: String?,
    var expireTime: Long?,
    var lastTime: Long?,
    var mediaSource : Int = 1001,//1001 默认

    /**
     * 视频状态，默认 1
     */
    var mediaStatus : Int = 1,
    var mediaType: Int?,
    var videoType: Int?,
    var subtitleFlag:Int?,//  字幕
    var episodeNum:Int? = 0,//  播放到第几集

    var totalEpisode:Int? = 0,//  总集数

    var introduction:String? = "",//简介
    var chapterCount:Int? = 0,//总集数
    var durChapterIndex:Int? = 0,//0 1 2 ...
    var episodeLike:Int? = 0,//默认 0
    var jsVideoId :String? = "",
    var pgVideoPlayId :String? = "" ,
    var vipFlag :Int = 0,
    var freeLimit : Int  = 0,//剧目免费集数阈值
) : Serializable
