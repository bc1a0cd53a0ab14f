/*
 * Bridges an asynchronous OkHttp request to a suspended coroutine waiting for the response body as
 * text. A successful response with a body resumes it with that text. A network failure, a non-2xx
 * status, a null body or an error while reading resumes it with an exception instead. Every resume
 * is guarded by isCompleted, so a continuation that has already finished is left alone.
 */
package com.velrotor.kt.core.manger

import java.io.IOException

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.CancellableContinuation

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

// 自定义 Callback 实现（不使用 lambda）
class SubtitleCallback(
    private val continuation: CancellableContinuation<String>
) : Callback {
    override fun onFailure(call: Call, e: IOException) {
        // 只有在 continuation 未完成时才恢复，避免重复调用
        if (continuation.isCompleted == false) {
            continuation.resumeWithException(e)
        }
    }

    override fun onResponse(call: Call, response: Response) {
        try {
            if (response.isSuccessful) {
                // string() reads the whole body into memory.
                val responseBody = response.body?.string()
                if (responseBody != null) {
                    if (continuation.isCompleted == false) {
                        continuation.resume(responseBody)
                    }
                } else {
                    if (continuation.isCompleted == false) {
                        continuation.resumeWithException(Exception("Empty response body"))
                    }
                }
            } else {
                if (continuation.isCompleted == false) {
                    // For example, a 404 Not Found reply becomes an exception reading "HTTP 404:
                    // Not Found".
                    continuation.resumeWithException(Exception("HTTP ${response.code}: ${response.message}"))
                }
            }
        } catch (e: Exception) {
            if (continuation.isCompleted == false) {
                continuation.resumeWithException(e)
            }
        } finally {
            // Closes the response on every path, including after an exception, so the connection
            // is released.
            response.close()
        }
    }
}
