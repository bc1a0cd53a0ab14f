/*
 * Holds one episode or short-video item's playback URLs, metadata and subtitle data as a
 * serializable object. itemViewType picks a list view type. getCurTrackListData builds subtitle
 * URLs for one language by joining each non-empty prefix in textTrack.prefixList with that
 * language's track file names.
 */
package com.velrotor.kt.core.datamanger.bean

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VoEpisodeInfo(
    var tvId: Int? = 0,
    var tvTitle: String? = "",
    var episodeId: Int? = 0,
    var episodeNum: Int? = 0,
    var video_id : String? = "",
    var episodeDuration: Int? = 0,
    var userLike: Boolean? = false,
    var textTrackUrl: String? = "",
    var episodeLike: Int? = 0,
    var personTrackUrl: String? = "",
    var coverUrl: String? = "",
    var coverHoriUrl: String? = "",
    var expireTime: Long? = 0,
    var signPlayUrl: String? = "",
    var signPlayUrlH264: String? = "",
    var bkSignPlayUrl: String? = "",
    var mediaSource:  Int? = -1,
    var originalMediaSource:  Int? = -1,
    var jxAppId: String? = "",
    var jxFileId: String? = "",
    var jxSignH265: String? = "",
    var jxSignH264: String? = "",
    var jsVideoId: String? = "",
    var textTrack: VoEpisodeTrack?=null,
    var isReportLoaded: Boolean? = false,
    var isReportPlayer: Boolean? = false,
    var viewType: Int = 1,
    var svId: Int?=0,
    var title: String = "",
    var desc: String = "",
    var collectCount: Int = 0,
    var likeCount: Int = 0,
    var videoType: Int = 1,
    var episodesCount: Int = 1,
    var isCollected: Boolean = false,
    var vipFlag: Int = 0,
    var freeLimit: Int = 0
) : Serializable {

    /**
     * Returns 2 whenever videoType is 2, overriding viewType; otherwise viewType, so videoType 1
     * with viewType 3 yields 3.
     */
    val itemViewType: Int
        get() {
            return if (videoType == 2) {
                2
            } else {
                viewType
            }
        }
    /**
     * Returns null only when textTrack or its textTracks is null or empty; otherwise returns a
     * bean even if no track matches, with an empty URL list.
     */
    fun getCurTrackListData(languageCode :String ): CurTrackBean? {
        if (textTrack == null) return null
        if (textTrack!!.textTracks.isNullOrEmpty()) return null

        val bean = CurTrackBean()

        val trackList = textTrack!!.textTracks
        if ( trackList.isNullOrEmpty()) {
            return null
        }
        val urlList = mutableListOf<String>()
        val mPrefixs = textTrack!!.prefixList
        // With prefixes ["a/", "b/"] and matching track name "en.vtt", the list becomes
        // ["a/en.vtt", "b/en.vtt"]; the description URL is reset per prefix, so the last non-empty
        // prefix wins.
        mPrefixs?.forEach { prefix: String? ->
            if (prefix.isNullOrEmpty()) {
                return@forEach
            }

            val target: VoEpisodeTrackBean? = trackList.find {
                it.languageCode == languageCode
            }

            if (target != null) {
                if (!target!!.textTrackDescName.isNullOrEmpty()) {
                    bean.setTextTrackDescUrl(prefix + target!!.textTrackDescName)
                }
                if (!target!!.textTrackName.isNullOrEmpty()) {
                    urlList.add(prefix + target!!.textTrackName)
                }
            }

        }
        bean.setTextTrackUrlList(urlList)

        return bean
    }

    /**
     * Every viewType except 3 counts as a video item.
     */
    fun isVideoItem(): Boolean {
        return viewType != 3
    }

    
}
