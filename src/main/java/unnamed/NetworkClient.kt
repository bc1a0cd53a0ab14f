/*
 * Declares the network operations a client offers: retried, timed and plain requests,
 * cancellation, POST, file download and URL fetches, plus listener and callback registration.
 * Several suspend methods have default arguments, so callers may pass only the request or URL.
 */
package unnamed

import java.net.MalformedURLException
import java.net.URL
import kotlin.time.Duration

interface NetworkClient {
    fun executeWithRetry(i: Int, retryDelay: Long, request: dramerex.j5): Any?

    fun executeWithTimeout(request: dramerex.e01, timeout: Duration?, callback: dramerex.zz1): Any?

    suspend fun executeRequest(request: dramerex.e01, name: Duration? = null, callback: Map<*, *>? = null, flag: Boolean = false): Any?

    fun cancelRequest(request: dramerex.hc1): Any?

    suspend fun sendPostRequest(url: String, data: Map<*, *>?): Any?

    @Throws(MalformedURLException::class)
    suspend fun downloadToFile(url: URL, file: dramerex.mm0): Any?

    suspend fun fetchUrl(url: URL): Any?

    @Throws(MalformedURLException::class)
    suspend fun fetchUrlWithTimeout(url: URL, timeout: Duration? = null, headers: Map<*, *>? = null, allowRedirects: Boolean = false): Any?

    fun registerListener(listener: dramerex.fs)

    fun setCallback(callback: Callback2)
}
