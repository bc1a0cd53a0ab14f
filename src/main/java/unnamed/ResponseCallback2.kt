/*
 * Bridges an OkHttp callback to a suspended coroutine. It resumes the coroutine with the response
 * body text, or with an exception for network failures, non-2xx statuses, a missing body or errors
 * while reading.
 */
package unnamed

import java.io.IOException
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CancellableContinuation
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response

class ResponseCallback2(
    private val continuation: CancellableContinuation<String>
) : Callback {
    override fun onFailure(call: Call, e: IOException) {


        // 如果协程已完成，直接返回
        if (continuation.isCompleted) {
            return
        }

        continuation.resumeWithException(e)

    }

    override fun onResponse(call: Call, response: Response) {


        try {
            if (!response.isSuccessful) {

                // 检查 continuation 是否已经完成，防止重复恢复。
                if (continuation.isCompleted) {
                    // 如果协程已完成，直接返回
                    return
                }

                continuation.resumeWithException(Exception("HTTP ${response.code}: ${response.message}"))
                return
            }

            // string() reads the whole body, and any IOException it throws lands in the catch
            // below.
            val responseBody = response.body?.string()
            if (responseBody == null) {
                if (continuation.isCompleted) {
                    // 如果协程已完成，直接返回
                    return
                }
                continuation.resumeWithException(Exception("Empty response body"))
                return
            }

            if (continuation.isCompleted) {
                // 如果协程已完成，直接返回
                return
            }

            continuation.resumeWith(Result.success(responseBody))
        } catch (e: Exception) {
            if (continuation.isCompleted) {
                // 如果协程已完成，直接返回
                return
            }
            continuation.resumeWithException(e)
        } finally {
            // Runs on every path, early returns included, releasing the connection.
            response.close()
        }
    }
}
