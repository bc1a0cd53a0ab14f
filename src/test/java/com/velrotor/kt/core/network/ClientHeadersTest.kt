package com.velrotor.kt.core.network

import backend.BackendServer
import com.obnotra.velrotor.await
import com.obnotra.velrotor.videoplayer.apis.VideoPlayerApis
import com.velrotor.kt.common.apis.CommonApis
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.TokenManager
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Every request of the app's client is signed, and carries the user's token except on the
 * paths TokenManager skips; the backend stand-in checks both.
 */
@RunWith(RobolectricTestRunner::class)
class ClientHeadersTest {

    @Before
    fun startBackend() {
        BackendServer.start()
    }

    @After
    fun forgetToken() {
        TokenManager.clearUserToken()
    }

    @Test
    fun tokenAndSignatureReachTheBackend() {
        // No token yet: the request is still signed.
        TokenManager.clearUserToken()
        await(MSNetworkApi.INSTANCE.getApi(VideoPlayerApis::class.java).getTvDetails(1, 1001, "en"))
        assertEquals("", BackendServer.lastToken)
        assertTrue(BackendServer.lastSignValid)

        // Signed in: GET with a query and POST with a JSON body carry the token and a valid sign.
        TokenManager.saveUserToken("token-10001-abc", "10001")
        await(MSNetworkApi.INSTANCE.getApi(VideoPlayerApis::class.java).getTvDetails(2, 1001, "en"))
        assertEquals("token-10001-abc", BackendServer.lastToken)
        assertTrue(BackendServer.lastSignValid)
        await(MSNetworkApi.INSTANCE.getApi(CommonApis::class.java)
            .receiveCoinsTotal("""{"coins":0,"title":"a b"}""".toRequestBody("application/json".toMediaTypeOrNull())))
        assertEquals("token-10001-abc", BackendServer.lastToken)
        assertTrue(BackendServer.lastSignValid)

        // The system config is one of the paths that skip the token.
        await(MSNetworkApi.INSTANCE.getApi(CommonApis::class.java).getSysConfig())
        assertEquals("", BackendServer.lastToken)
        assertTrue(BackendServer.lastSignValid)

        // A request from outside the app's client has no valid sign.
        OkHttpClient().newCall(Request.Builder().url(MSNetworkApi.baseUrl + "api/setting/sys_config").build()).execute().close()
        assertFalse(BackendServer.lastSignValid)
    }
}
