/*
 * Declares the Retrofit endpoints for search, each returning an FMCall that wraps an
 * MSApiResponse: a search whose query string comes from a map, and two parameterless GETs for
 * popular categories and TV recommendations.
 */
package unnamed

import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCall
import com.obnotra.velrotor.home.beans.VoSearchDataResult
import com.obnotra.velrotor.home.beans.VoSearchPopularTagsResult
import com.obnotra.velrotor.home.beans.VoSearchRecommendationDataResult
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface SearchApi {
      /**
       * Each map entry becomes one query parameter; an empty map requests the bare path.
       */
      @GET("api/main/search")
      fun search(@QueryMap params: Map<String, String>): FMCall<MSApiResponse<VoSearchDataResult>>

      @GET("api/main/popular_categories")
      fun popularCategories(): FMCall<MSApiResponse<VoSearchPopularTagsResult>>

      @GET("api/main/search_recommend_tv")
      fun searchRecommendations(): FMCall<MSApiResponse<VoSearchRecommendationDataResult>>
   }
