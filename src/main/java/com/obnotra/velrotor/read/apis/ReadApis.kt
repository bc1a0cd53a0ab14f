/*
 * Declares the Retrofit call that searches one book's chapter text for keywords.
 */
package com.obnotra.velrotor.read.apis

import com.obnotra.velrotor.read.beans.VoChapterSearchResult
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCall
import retrofit2.http.GET
import retrofit2.http.Query

interface ReadApis {

    /**
     * Both values go out as GET query parameters, which Retrofit URL-encodes.
     */
    @GET("api/book/search_content")
    fun searchChapterContent(
        @Query("bookId") bookId: Int,
        @Query("keywords") keywords: String
    ): FMCall<MSApiResponse<VoChapterSearchResult>>
}
