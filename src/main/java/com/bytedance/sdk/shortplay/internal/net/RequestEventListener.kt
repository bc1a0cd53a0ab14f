/*
 * Collects timing and size figures for a single OkHttp call from its event callbacks and sends
 * them once as a "request_monitor" event. callStart arms reporting only for requests carrying an
 * "sdk-version" header by recording the URL and start time. DNS, connect and body phases store
 * start stamps and compute durations at their end callbacks, and responseHeadersEnd adds server
 * wait time and the "inner" Server-Timing value. callEnd or callFailed then triggers report, which
 * the hasReported flag limits to one send, so each instance serves one call.
 */
package com.bytedance.sdk.shortplay.internal.net

import android.os.SystemClock
import android.text.TextUtils
import com.bytedance.sdk.shortplay.internal.AppLogger
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.regex.Pattern
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject

class RequestEventListener : EventListener() {

    companion object {

        private const val TAG = "RequestEventListener"

        /**
         * Captures the leading number after "inner; dur=", e.g. "inner; dur=123;desc=x" yields
         * 123.
         */
        private val HEADER_SERVER_TIMING_PATTERN = Pattern.compile("inner; dur=(\\d+).*")
    }

    private var startTime = 0L
    private var dnsStartTime = 0L
    private var dnsUsedTime = 0L
    private var connectStartTime = 0L
    private var connectUsedTime = 0L
    private var requestBodySize = 0L
    private var responseBodySize = 0L
    private var responseBodyStartTime = 0L
    private var responseBodyReadTime = 0L
    private var waitResponseTime = 0L
    private var serverInnerTiming = 0L
    private var ioe: IOException? = null
    @JvmField
    var url: String? = null
    private var hasReported = false
    /**
     * Stays true unless network response headers arrive, so a call answered by
     * DiskCacheInterceptor reports response_from 1.
     */
    private var fromCache = true
    private var encryptType = 0

    /**
     * Marks itself reported before the URL check, so an unarmed call is dropped rather than
     * reported later.
     */
    private fun report() {
        if (hasReported) {
            return
        }
        hasReported = true
        if (TextUtils.isEmpty(url)) {
            return
        }
        val data = JSONObject()
        try {
            data.put("url", url)
            // Both start and end use the monotonic elapsedRealtime clock, so wall clock changes do
            // not skew the duration.
            data.put("duration", SystemClock.elapsedRealtime() - startTime)
            data.put("dns_used_time", dnsUsedTime)
            data.put("connect_used_time", connectUsedTime)
            data.put("request_body_size", requestBodySize)
            data.put("response_body_size", responseBodySize)
            data.put("wait_response_time", waitResponseTime)
            data.put("server_inner_timing", serverInnerTiming)
            data.put("response_body_read_used_time", responseBodyReadTime)
            data.put("encrypt_type", encryptType)
            // A failure reports error_code -1 with its message and omits response_from; success
            // reports 0 and the cache source.
            if (ioe != null) {
                data.put("error_msg", ioe?.message)
                data.put("error_code", -1)
            } else {
                data.put("error_code", 0)
                data.put("response_from", if (fromCache) 1 else 0)
            }
        } catch (e: JSONException) {
        }
        AppLogger.onEvent("request_monitor", data)
    }

    override fun callEnd(call: Call) {
        super.callEnd(call)
        report()
    }

    override fun callFailed(call: Call, ioe: IOException) {
        super.callFailed(call, ioe)
        this.ioe = ioe
        report()
    }

    override fun callStart(call: Call) {
        super.callStart(call)
        val request = call.request()
        // Without the header url stays null and report sends nothing.
        if (TextUtils.isEmpty(request.header("sdk-version"))) {
            return
        }
        url = request.url.toString()
        startTime = SystemClock.elapsedRealtime()
    }

    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) {
        super.connectEnd(call, inetSocketAddress, proxy, protocol)
        // When several connection attempts occur, only the last one's duration is kept.
        connectUsedTime = SystemClock.elapsedRealtime() - connectStartTime
    }

    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        super.connectStart(call, inetSocketAddress, proxy)
        connectStartTime = SystemClock.elapsedRealtime()
    }

    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        super.dnsEnd(call, domainName, inetAddressList)
        dnsUsedTime = SystemClock.elapsedRealtime() - dnsStartTime
    }

    override fun dnsStart(call: Call, domainName: String) {
        super.dnsStart(call, domainName)
        dnsStartTime = SystemClock.elapsedRealtime()
    }

    override fun requestBodyEnd(call: Call, requestBodySize: Long) {
        super.requestBodyEnd(call, requestBodySize)
        this.requestBodySize = requestBodySize
    }

    override fun requestHeadersEnd(call: Call, request: Request) {
        super.requestHeadersEnd(call, request)
        try {
            // Encryption type comes from the "x-pgli18n" header; a missing or non-numeric value
            // becomes 1.
            encryptType = request.header("x-pgli18n")?.toInt() ?: 1
        } catch (e: NumberFormatException) {
            encryptType = 1
        }
    }

    override fun responseBodyEnd(call: Call, responseBodySize: Long) {
        super.responseBodyEnd(call, responseBodySize)
        this.responseBodySize = responseBodySize
        responseBodyReadTime = SystemClock.elapsedRealtime() - responseBodyStartTime
    }

    override fun responseBodyStart(call: Call) {
        super.responseBodyStart(call)
        responseBodyStartTime = SystemClock.elapsedRealtime()
    }

    override fun responseHeadersEnd(call: Call, response: Response) {
        super.responseHeadersEnd(call, response)
        fromCache = false
        // Uses OkHttp's wall clock send and receive stamps, e.g. sent at 1000 and received at 1250
        // gives 250 ms.
        waitResponseTime = response.receivedResponseAtMillis - response.sentRequestAtMillis
        try {
            val serverTimings = response.headers.values("Server-Timing")
            // Only the first "inner" entry is examined
            for (serverTiming in serverTimings) {
                if (!serverTiming.startsWith("inner")) {
                    continue
                }
                val matcher = HEADER_SERVER_TIMING_PATTERN.matcher(serverTiming)
                // A header starting with "inner" in another format leaves serverInnerTiming at 0,
                // and the loop still stops at it.
                if (matcher.matches() && matcher.groupCount() > 0) {
                    serverInnerTiming = matcher.group(1).toLong()
                }
                break
            }
        } catch (e: Exception) {
        }
    }
}
