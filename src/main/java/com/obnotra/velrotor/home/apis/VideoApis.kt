/*
 * Retrofit endpoints of the search page: hot recommendations and popular categories take no
 * parameters, and search sends each map entry as a query parameter. Each returns an FMCall whose
 * MSApiResponse may be null.
 */
package com.obnotra.velrotor.home.apis

import com.obnotra.velrotor.home.beans.VoSearchDataResult
import com.obnotra.velrotor.home.beans.VoSearchPopularTagsResult
import com.obnotra.velrotor.home.beans.VoSearchRecommendationDataResult
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCall
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface VideoApis {

    @GET("api/main/search_recommend_tv")
    fun hotRecommendation(): FMCall<MSApiResponse<VoSearchRecommendationDataResult>?>

    @GET("api/main/popular_categories")
    fun getPopularCategoryData(): FMCall<MSApiResponse<VoSearchPopularTagsResult>?>

    /** Params: keywords, searchType, pageNum, pageSize. */
    @GET("api/main/search")
    fun search(@QueryMap params: Map<String, String>): FMCall<MSApiResponse<VoSearchDataResult>?>
}
