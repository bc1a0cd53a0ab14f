/*
 * Runs API calls through the app's own client against the local BackendServer and checks what
 * comes back: the decoded beans, state the server keeps between calls, paging and search, and how
 * failures reach the caller. Each await gives a pair whose first part is the parsed body and whose
 * second is the error, so the tests either destructure it or read first. The server keeps
 * favourites across calls, so the order of requests inside a test matters.
 */
package com.velrotor.kt.core.network

import android.app.Application
import backend.BackendServer
import com.obnotra.velrotor.await
import com.obnotra.velrotor.videoplayer.apis.VideoPlayerApis
import com.obnotra.velrotor.videoplayer.bean.TvDetailResult
import com.obnotra.velrotor.videoplayer.bean.VideoListDataResult
import com.obnotra.velrotor.home.apis.VideoApis
import com.velrotor.kt.common.apis.CommonApis
import com.velrotor.kt.core.datamanger.bean.SysConfigResult
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.ApiClient
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NetworkTest {

    @Before
    fun startBackend() {
        BackendServer.start()
    }

    /**
     * Calls start again so that the client points back at the running server after a test has
     * aimed it at a dead port; when the server already runs, start only re-points the client and
     * returns its URL.
     */
    @After
    fun pointBack() {
        BackendServer.start()
    }

    private fun json(s: String) = s.toRequestBody("application/json".toMediaTypeOrNull())

    @Test
    fun requestReachesTheStandInAndComesBackAsTheBean() {
        val (config, _) = await<MSApiResponse<SysConfigResult>>(MSNetworkApi.INSTANCE.getApi(CommonApis::class.java).getSysConfig())
        assertTrue(config!!.isSuccess())
        assertEquals(200, config.dataResult.taskList.first { it.taskType == 2 }.coins)

        // The ApiClient forms reach the same client; a favourite changes the later detail.
        val player = ApiClient.getInstance().create(VideoPlayerApis::class.java)
        assertFalse(await(player.getTvDetails(1, 1001, "en")).first!!.dataResult!!.tvInfo!!.isCollected)
        await(MSNetworkApi.INSTANCE.getApi(CommonApis::class.java).updateFavorite(json("""{"mediaInfos":[{"mediaId":1}],"isFavorite":1}""")))
        // This read must come after the favourite POST above, because that POST is what turns
        // isCollected to true; it goes through ApiClient.get() rather than getInstance(), so both
        // forms are exercised.
        val detail: TvDetailResult = await(ApiClient.get().getService(VideoPlayerApis::class.java).getTvDetails(1, 1001, "en")).first!!.dataResult!!
        assertTrue(detail.tvInfo!!.isCollected)
        assertEquals(5, detail.tvInfo!!.episodesInfos!!.size)

        // Lists page: two per page over the three Romance dramas.
        val page2: VideoListDataResult = await(player.getVideoListByCategoryNew(json("""{"subCategoryId":1,"pageNum":2,"pageSize":2}""")))
            .first!!.dataResult!!
        // Page 2 of size 2 over three matches covers index 2 only, so it holds one item, and
        // hasMore is 2*2 < 3, which is false.
        assertEquals(1, page2.data.size)
        assertFalse(page2.hasMore)

        // Search filters by the words.
        val found = await(MSNetworkApi.INSTANCE.getApi(VideoApis::class.java).search(mapOf("keywords" to "heir", "pageNum" to "1", "pageSize" to "20")))
        assertEquals(listOf(2, 5), found.first!!.dataResult!!.data.map { it.id })
    }

    @Test
    fun serverErrorAndNoConnectionMapToNetworkException() {
        BackendServer.failNext(500)
        // failNext answers only the next request, with HTTP 500, and that status reaches the
        // caller as errCode.
        val (_, serverError) = await(MSNetworkApi.INSTANCE.getApi(CommonApis::class.java).getSysConfig())
        assertEquals(500, serverError!!.errCode)

        // Binding port 0 takes a free port, and closing the socket at once leaves nothing
        // listening there, so the call below cannot connect and gives a null body with the network
        // error.
        val freePort = ServerSocket(0).use { it.localPort }
        BackendServer.pointClient("http://127.0.0.1:$freePort/")
        val (body, noConnection) = await(MSNetworkApi.INSTANCE.getApi(CommonApis::class.java).getSysConfig())
        assertEquals(null, body)
        assertNotNull(noConnection)
        assertEquals(unnamed.ErrorInfo.NETWORK_ERROR.key, noConnection!!.errCode)
    }
}
