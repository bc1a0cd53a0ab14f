/*
 * Saves, updates and finds cached video detail rows by id; a lookup that finds nothing gives null.
 */
package com.velrotor.kt.core.datamanger.db.daos

import com.velrotor.kt.core.datamanger.bean.VoVideoDetail

interface VideoDetailDao {
    fun insertDetail(videoInfo: VoVideoDetail)

    fun updateDetail(videoInfo: VoVideoDetail)

    fun getVideoDetailById(id: Int): VoVideoDetail?
}
