/*
 * Declares the backend calls for system settings, coin totals and favourites as Retrofit methods
 * that return FMCall objects carrying the common response envelope.
 */
package com.velrotor.kt.common.apis

import com.velrotor.kt.core.datamanger.bean.SysConfigResult
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCall
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface CommonApis {

    /**
     * Takes no parameters; the settings come back in the envelope's data as SysConfigResult.
     */
    @GET("api/setting/sys_config")
    fun getSysConfig(): FMCall<MSApiResponse<SysConfigResult>>

    /** Body: {"coins": n, ...}; adds the coins to the user. */
    @POST("api/coins/receive_total")
    fun receiveCoinsTotal(@Body body: RequestBody): FMCall<MSApiResponse<Any>>

    /** Body: {"mediaInfos": [{"tvId": id, ...}], "isFavorite": 0|1}. */
    @POST("api/user/update_favorite")
    fun updateFavorite(@Body body: RequestBody): FMCall<MSApiResponse<String>>
}
