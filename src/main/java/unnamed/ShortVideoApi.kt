/*
 * Declares one Retrofit POST to api/tv/update_like, which sends an episode's like flag in a
 * request body and returns an FMCall.
 */
package unnamed

import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCall
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface ShortVideoApi {

    /** Body: {"tvId", "episodeNum", "isLike": 0|1, "mediaSource"}. */
    @POST("api/tv/update_like")
    fun likeVideo(@Body body: RequestBody): FMCall<MSApiResponse<String>>
}
