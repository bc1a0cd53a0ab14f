package unnamed

import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.obnotra.velrotor.home.beans.VoSearchDataResult
import com.obnotra.velrotor.home.beans.VoSearchPopularTagsResult
import com.obnotra.velrotor.home.beans.VoSearchRecommendationDataResult

interface SearchApi {
      /**
       * search passes every parameter through one string map, and the other two calls take no
       * arguments.
       */
      @a12("api/main/search")
      fun search(@r74 params: Map<String, String>): yn1<MSApiResponse<VoSearchDataResult>>

      @a12("api/main/popular_categories")
      fun popularCategories(): yn1<MSApiResponse<VoSearchPopularTagsResult>>

      @a12("api/main/search_recommend_tv")
      fun searchRecommendations(): yn1<MSApiResponse<VoSearchRecommendationDataResult>>
   }
