/*
 * Retrofit declarations for the short-video backend. The four POST calls take a ready-made JSON
 * body, and getVideoUrl builds its query from its five arguments. Each returns an FMCall whose
 * answer arrives in a callback once request is called.
 */
package unnamed

import com.obnotra.velrotor.videoplayer.bean.DiscoverDataResult
import com.obnotra.velrotor.videoplayer.bean.VideoListDataResult
import com.obnotra.velrotor.videoplayer.bean.VideoUrlResult
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCall
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface VideoApi {

    /** Body: {"tvIds", "pageNum", "pageSize"}. */
    @POST("api/tv/guess_like_list")
    fun getVideoList(@Body body: RequestBody): FMCall<MSApiResponse<VideoListDataResult>>

    /** Body: {"tvIds", "pageNum", "pageSize", "subCategoryId"}. */
    @POST("api/tv/category_list")
    fun getSubCategoryVideoList(@Body body: RequestBody): FMCall<MSApiResponse<VideoListDataResult>>

    /**
     * Posts to the same path as getSubCategoryVideoList, so only the body's fields decide which
     * list comes back.
     */
    @POST("api/tv/category_list")
    fun fetchVideoList(@Body body: RequestBody): FMCall<MSApiResponse<VideoListDataResult>>

    /** Body: {"pageNum", "pageSize", "svIds", "currentSvId"}. */
    @POST("api/tv/discover")
    fun discover(@Body body: RequestBody): FMCall<MSApiResponse<DiscoverDataResult>>

    /**
     * Each argument becomes one query pair, e.g.
     * tvId=a&videoId=b&mediaSource=1&episodeNum=3&svId=0.
     */
    @GET("api/tv/video_url")
    fun getVideoUrl(
        @Query("tvId") tvId: String,
        @Query("videoId") videoId: String,
        @Query("mediaSource") mediaSource: Int,
        @Query("episodeNum") episodeNum: Int,
        @Query("svId") svId: Int
    ): FMCall<MSApiResponse<VideoUrlResult>>
}
