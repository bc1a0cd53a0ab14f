/*
 * Retrofit endpoints that change the user's favorites.
 */
package unnamed

import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCall
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface MediaApi {

    /** Body: {"mediaInfos": [{"mediaId", "mediaType"}], "isFavorite": 1 add | 2 remove}. */
    @POST("api/user/update_favorite")
    fun updateFavorite(@Body body: RequestBody): FMCall<MSApiResponse<String>>

    /**
     * Posts to the same endpoint as updateFavorite, so the body's isFavorite value decides the
     * effect.
     */
    @POST("api/user/update_favorite")
    fun addFavorite(@Body body: RequestBody): FMCall<MSApiResponse<String>>
}
