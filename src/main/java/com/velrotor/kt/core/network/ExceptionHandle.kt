/*
 * Turns any failure raised while making a request into a NetworkException, so callers deal with a
 * single error type. A NetworkException passes through unchanged, and every other failure is
 * wrapped with the original kept as its cause.
 */
package com.velrotor.kt.core.network

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import unnamed.ErrorInfo
import java.io.IOException
import java.net.SocketTimeoutException
import javax.net.ssl.SSLException

/**
 * Maps a failure of a request to a NetworkException.
 */
object ExceptionHandle {

    @JvmStatic
    fun handleException(e: Throwable): NetworkException {
        // Branch order matters: SocketTimeoutException and SSLException are both IOExceptions, so
        // they must come before the IOException branch or they would be reported as NETWORK_ERROR.
        // An HttpException keeps its HTTP status, such as 404, as the code.
        return when (e) {
            is NetworkException -> e
            is HttpException -> NetworkException(e.code(), e.message(), e.message, e)
            is JsonParseException, is JSONException -> NetworkException(ErrorInfo.PARSE_ERROR, e)
            is SocketTimeoutException -> NetworkException(ErrorInfo.TIMEOUT_ERROR, e)
            is SSLException -> NetworkException(ErrorInfo.SSL_ERROR, e)
            is IOException -> NetworkException(ErrorInfo.NETWORK_ERROR, e)
            else -> NetworkException(ErrorInfo.UNKNOWN, e)
        }
    }
}
