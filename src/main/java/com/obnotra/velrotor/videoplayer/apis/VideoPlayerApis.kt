/*
 * Declares the Retrofit endpoints the video player calls: a drama's details, an episode's play
 * URL, the like toggle, the recommended and per-category drama lists, and the category groups. GET
 * calls pass their inputs as query parameters, while POST calls take a prebuilt okhttp RequestBody
 * whose JSON fields are listed on each method. Every call yields an FMCall of an MSApiResponse
 * around the result bean.
 */
package com.obnotra.velrotor.videoplayer.apis

import com.obnotra.velrotor.videoplayer.bean.CategoryResult
import com.obnotra.velrotor.videoplayer.bean.TvDetailResult
import com.obnotra.velrotor.videoplayer.bean.VideoListDataResult
import com.obnotra.velrotor.videoplayer.bean.VideoUrlResult
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCall
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VideoPlayerApis {

    @GET("api/tv/details")
    fun getTvDetails(
        @Query("tvId") tvId: Int,
        @Query("mediaSource") mediaSource: Int,
        @Query("language") language: String?
    ): FMCall<MSApiResponse<TvDetailResult?>>

    /**
     * Unlike getTvDetails, tvId goes as a String here, and all five values are non-null and sent
     * on every call.
     */
    @GET("api/tv/video_url")
    fun getVideoUrl(
        @Query("tvId") tvId: String,
        @Query("videoId") videoId: String,
        @Query("mediaSource") mediaSource: Int,
        @Query("episodeNum") episodeNum: Int,
        @Query("svId") svId: Int
    ): FMCall<MSApiResponse<VideoUrlResult>>

    /** Body: {"tvId", "episodeNum", "isLike": 0|1, "mediaSource"}. */
    @POST("api/tv/update_like")
    fun updateLike(@Body body: RequestBody): FMCall<MSApiResponse<String?>?>

    /** Body: {"tvIds", "pageNum", "pageSize"}. */
    @POST("api/tv/guess_like_list")
    fun getGussLikedVideoList(@Body body: RequestBody): FMCall<MSApiResponse<VideoListDataResult?>?>

    /** Body: {"tvIds", "pageNum", "pageSize", "subCategoryId"}. */
    @POST("api/tv/category_list")
    fun getVideoListByCategoryNew(@Body body: RequestBody): FMCall<MSApiResponse<VideoListDataResult?>?>

    /** The category groups of the drama home with their sub categories. */
    @GET("api/tv/categories")
    fun getCategories(@Query("language") language: String?): FMCall<MSApiResponse<CategoryResult?>?>
}
