/*
 * Declares Retrofit endpoints for a book reader: book details, chapter list and content, search
 * inside a book, reading progress reports, and the home page's book lists, categories and
 * rankings. GET methods send their arguments as query parameters. The two POST methods take a
 * RequestBody that the caller builds, so the caller decides the body's format and fields.
 */
package unnamed

import com.velrotor.kt.core.datamanger.bean.Book
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCall
import com.obnotra.velrotor.read.beans.RankCategoryResult
import com.obnotra.velrotor.read.beans.RankListResult
import com.obnotra.velrotor.read.beans.VoBookListResult
import com.obnotra.velrotor.read.beans.VoChapterContent
import com.obnotra.velrotor.read.beans.VoChapterListDataResult
import com.obnotra.velrotor.read.beans.VoChapterSearchResult
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every call returns an FMCall wrapping MSApiResponse. Paths are relative to the Retrofit base
 * URL.
 */
interface BookApi {
    @GET("api/book/details")
    fun getBookDetails(@Query("bookId") bookId: Int): FMCall<MSApiResponse<Book>>

    //get chapter file list
    @GET("api/book/chapter_list")
    fun getChapterList(@Query("bookId") bookId: Int): FMCall<MSApiResponse<VoChapterListDataResult>>

    /**
     * bookId and chapterNum are sent together as query parameters.
     */
    @GET("api/book/chapter_info")
    fun getChapterContent(
        @Query("bookId") bookId: Int,
        @Query("chapterNum") chapterNum: Int
    ): FMCall<MSApiResponse<VoChapterContent>>

    /**
     * The keywords string goes out as a query parameter, which Retrofit URL-encodes.
     */
    @GET("api/book/search_content")
    fun searchBookContent(
        @Query("bookId") bookId: Int,
        @Query("keywords") keywords: String
    ): FMCall<MSApiResponse<VoChapterSearchResult>>

    /**
     * The data type is Any, so callers get no typed payload back from a progress report.
     */
    @POST("api/book/read")
    fun reportReadProgress(@Body body: RequestBody): FMCall<MSApiResponse<Any>>

    //首页读小说
    @GET("api/main/book_list")
    fun getHomeBooks(
        @Query("categoryId") categoryId: Int,
        @Query("rankId") rankId: Int,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): FMCall<MSApiResponse<VoBookListResult>>

    /**
     * Unlike getHomeBooks, no category or rank filter is sent here, only paging.
     */
    @GET("api/main/book_like_list")
    fun getLikeBooks(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): FMCall<MSApiResponse<VoBookListResult>>

    @GET("api/main/book_categories")
    fun getBookCategories(): FMCall<MSApiResponse<RankCategoryResult>>

    /**
     * The rank list is requested by POST with a caller-built body rather than by query parameters.
     */
    @POST("api/main/book_rank_list")
    fun getBookRankList(
        @Body body: RequestBody
    ): FMCall<MSApiResponse<RankListResult>>
}
