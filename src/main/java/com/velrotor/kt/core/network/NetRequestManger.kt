/*
 * Sends a JSON log report to the backend with a fire-and-forget OkHttp call. The caller gets no
 * result: failures only reach the debug log, and responses are dropped.
 */
package com.velrotor.kt.core.network

import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.utils.log.LogUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject
import java.io.IOException

/**
 * Log reports posted to the backend (api/log/<type>), written from its callers.
 */
object NetRequestManger {
    /**
     * This is a plain client built on first use, so these posts skip the headers, interceptors and
     * cache that MSNetworkApi's client adds.
     */
    private val client by lazy { OkHttpClient() }

    fun logReport(json: JSONObject, type: String) {
        val request = Request.Builder()
            .url(MSNetworkApi.baseUrl + "api/log/" + type)
            .post(json.toString().toRequestBody("application/json".toMediaType()))
            .build()
        // enqueue returns at once, and both callbacks run on OkHttp's dispatcher threads, not the
        // main thread.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.d("NetRequestManger", "logReport failed: ${e.message}")
            }

            override fun onResponse(call: Call, response: Response) {
                // The body is closed unread to release the connection, and the status code, even
                // an error, is ignored.
                response.close()
            }
        })
    }
}
