/*
 * Declares the account calls to the backend as Retrofit methods, each returning an FMCall of the
 * common envelope. JSON bodies go in as RequestBody, and list queries go in as a map of string
 * parameters.
 */
package com.velrotor.kt.common.apis

import com.velrotor.kt.common.beans.SubscriptResultInfo
import com.velrotor.kt.common.beans.UserInfo
import com.velrotor.kt.common.beans.VipInfo
import com.velrotor.kt.common.beans.VoFavoriteDataResult
import com.velrotor.kt.common.beans.VoLikeDataResult
import com.velrotor.kt.core.datamanger.bean.AdFreeVideoInfo
import com.velrotor.kt.core.datamanger.bean.BaseDataResult
import com.velrotor.kt.core.datamanger.bean.VoCheckInInfo
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCall
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap

interface UserApis {

    /**
     * Sends neither a body nor parameters.
     */
    @POST("api/user/account_delete")
    fun accountDelete(): FMCall<MSApiResponse<Any>>

    /** Params: mediaType (1 drama, 2 novel), optionally pageNum and pageSize. */
    @GET("api/user/favorite_list")
    fun favoriteList(@QueryMap params: Map<String, String>): FMCall<MSApiResponse<VoFavoriteDataResult>>

    /** Params: pageNum, pageSize. */
    @GET("api/user/like_list")
    fun likeList(@QueryMap params: Map<String, String>): FMCall<MSApiResponse<VoLikeDataResult>>

    /**
     * POSTs a JSON body and answers with SubscriptResultInfo in the envelope.
     */
    @POST("api/user/subscribe_verify")
    fun subscribeVerify(@Body body: RequestBody): FMCall<MSApiResponse<SubscriptResultInfo>>

    /**
     * Check-in is a POST with no body, while check_info below is a GET; both answer with
     * VoCheckInInfo wrapped in BaseDataResult.
     */
    @POST("api/user/check_in")
    fun userCheckIn(): FMCall<MSApiResponse<BaseDataResult<VoCheckInInfo>>>

    @GET("api/user/check_info")
    fun getCheckInfo(): FMCall<MSApiResponse<BaseDataResult<VoCheckInInfo>>>

    /**
     * Answers with a mutable list of AdFreeVideoInfo inside BaseDataResult.
     */
    @GET("api/user/free_tv")
    fun getUserFreeTv(): FMCall<MSApiResponse<BaseDataResult<MutableList<AdFreeVideoInfo>>>>

    /** Body: {"userPseudoId", "fcmToken", "deviceTimezone"}. */
    @POST("api/user/device_register")
    fun deviceRegister(@Body body: RequestBody): FMCall<MSApiResponse<Any>>

    /** Body: {"userPseudoId", "title", "preAccountId"}. */
    @POST("api/user/receive_vip")
    fun userReceiveVip(@Body body: RequestBody): FMCall<MSApiResponse<VipInfo>>

    /**
     * A GET with no parameters; UserManager.requestUserInfo stores the UserInfo it answers with.
     */
    @GET("api/user/info")
    fun getUserInfo(): FMCall<MSApiResponse<UserInfo>>

    /** Body: {"idToken", "userPseudoId"}; answers the user with its accessToken. */
    @POST("api/user/login")
    fun login(@Body body: RequestBody): FMCall<MSApiResponse<UserInfo>>
}
