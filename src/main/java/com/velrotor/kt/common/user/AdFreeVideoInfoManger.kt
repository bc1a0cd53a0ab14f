/*
 * Keeps one ad-free video record in memory and saves it to preferences as JSON, together with the
 * DateUtils.YMD value that was current when the record was set. initLocalAdFreeVideoData restores
 * the record at startup only if the stored day still matches. updateInfo replaces the record and
 * broadcasts the change. getTodayAdFreeVideoInfo returns null once the day no longer matches.
 */
package com.velrotor.kt.common.user

import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.core.datamanger.bean.AdFreeVideoInfo
import com.velrotor.kt.core.datamanger.bean.LocalAdFreeVideoData
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.utils.DateUtils
import com.velrotor.kt.core.utils.ext.runOnIO

object AdFreeVideoInfoManger {
    var currentAdFreeVideo: AdFreeVideoInfo? = null
        private set

    private var adFreeDay = ""

    const val localAdFreeVideoKey = "local_ad_free_video_key"

    fun initLocalAdFreeVideoData(func: ((AdFreeVideoInfo?) ->Unit)? = null){
        val json = SPUtils.getString(localAdFreeVideoKey)
        // An empty string means nothing is saved, and a stale record is overwritten with an empty
        // string below.
        var data = if (json.isNotEmpty()){
            SPUtils.gson().fromJson(json,LocalAdFreeVideoData::class.java)
        }else{
            null
        }

        data?.let {
            if (it.adFreeDay == DateUtils.YMD) {
                currentAdFreeVideo = it.adFreeVideoInfo
                adFreeDay = it.adFreeDay ?: ""
                // The callback fires only for a record from the same day; with no saved data or a
                // stale record it is never called.
                func?.invoke(currentAdFreeVideo)
            } else {
                SPUtils.putString(localAdFreeVideoKey,"")
            }
        }
    }

    fun updateInfo(info: AdFreeVideoInfo?){
        currentAdFreeVideo = info
        adFreeDay = DateUtils.YMD
        val saveData = LocalAdFreeVideoData(adFreeDay,info)
        // Memory is updated at once, and the event below is posted without waiting for this
        // background write to finish.
        runOnIO {
            /**
             * 写入去广视频
             */
            val json = SPUtils.gson().toJson(saveData)
            SPUtils.putString(localAdFreeVideoKey,json)
        }
        LiveEventBus.get<AdFreeVideoInfo?>("update_ad_free_video_data").post(currentAdFreeVideo)
    }

    fun getTodayAdFreeVideoInfo(): AdFreeVideoInfo?{
        return if (adFreeDay == DateUtils.YMD){
            currentAdFreeVideo
        }else{
            null
        }
    }

    fun getAdFreeVideoInfo(func: ((AdFreeVideoInfo?) ->Unit)? = null){
    }

    fun isFreeAdVideo(takeNo: Int): Boolean{
        return false
    }
}
