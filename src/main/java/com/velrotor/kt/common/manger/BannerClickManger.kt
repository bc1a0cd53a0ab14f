/*
 * Keeps a comma-joined list of tv ids under the SPUtils key banner_play_click_tvids, so callers
 * can record an id once and later check whether it was recorded.
 */
package com.velrotor.kt.common.manger

import com.velrotor.kt.core.datamanger.sp.SPUtils

object BannerClickManger {

    /**
     * Thirty seconds in milliseconds: 30 * 1000 = 30000.
     */
    const val PLAYBACK_THRESHOLD = 30 * 1000L //30s

    //hasTvId save sp
    fun isHasTvId(tvId: String?): Boolean {
        if (tvId.isNullOrEmpty()) return false
        // Blank entries from the split are dropped, so a stored "a,,b" reads as [a, b].
        val clickList = SPUtils.getString("banner_play_click_tvids").split(",").filter { it.isNotBlank() }.toMutableList()
        return clickList.contains(tvId)
    }

    fun saveTvId(tvId:String?) {
        if (tvId.isNullOrEmpty()) return
        val clickList = SPUtils.getString("banner_play_click_tvids").split(",").filter { it.isNotBlank() }.toMutableList()
        // Writes only when the id is new, so each id is stored at most once.
        if (!clickList.contains(tvId)) {
            clickList.add(tvId)
            SPUtils.putString("banner_play_click_tvids", clickList.joinToString(","))
        }
    }
}
