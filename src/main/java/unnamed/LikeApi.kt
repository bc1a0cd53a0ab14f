/*
 * Retrofit endpoints for a TV title's details and for setting the like state of one of its
 * episodes. Each returns an FMCall wrapping MSApiResponse.
 */
package unnamed

import com.obnotra.velrotor.videoplayer.bean.TvDetailResult
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCall
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LikeApi {

    /**
     * When jsVideoId is null, Retrofit leaves that query parameter out.
     */
    @GET("api/tv/details")
    fun getTvDetail(
        @Query("tvId") tvId: Int,
        @Query("mediaSource") mediaSource: Int,
        @Query("jsVideoId") jsVideoId: String?
    ): FMCall<MSApiResponse<TvDetailResult>>

    /** Body: {"tvId", "episodeNum", "isLike": 0|1, "mediaSource"}. */
    @POST("api/tv/update_like")
    fun postLike(@Body body: RequestBody): FMCall<MSApiResponse<String>>
}
