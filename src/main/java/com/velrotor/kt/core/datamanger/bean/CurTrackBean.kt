package com.velrotor.kt.core.datamanger.bean

import java.io.Serializable

/**
 * Subtitle URLs of one episode in one language, built by VoEpisodeInfo.getCurTrackListData.
 */
class CurTrackBean : Serializable {
    private var descUrl: String? = null
    private var urlList: MutableList<String>? = null

    val textTrackDescUrl: String?
        get() = descUrl

    val textTrackUrlList: MutableList<String>?
        get() = urlList

    fun setTextTrackDescUrl(url: String?) {
        descUrl = url
    }

    fun setTextTrackUrlList(list: MutableList<String>?) {
        urlList = list
    }
}
