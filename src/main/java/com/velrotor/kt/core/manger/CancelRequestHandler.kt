/*
 * Wraps an OkHttp call as a cancellation handler: invoking it with any cause, including null, logs
 * the URL and cancels the call.
 */
package com.velrotor.kt.core.manger

import com.velrotor.kt.core.utils.log.LogUtils

import okhttp3.Call

// 逻辑抽离：取消请求
internal class CancelRequestHandler(private val url: String, private val call: Call) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        LogUtils.d("SubtitleManager", "🔄 取消网络请求: $url, cause: ${cause?.message}")
        call.cancel()
    }
}
