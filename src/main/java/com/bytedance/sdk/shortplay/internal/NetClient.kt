/*
 * Sends JSON POST requests through one shared OkHttp client whose connect, read, write and call
 * timeouts come from the SDK config, falling back to a strategy value with a 15000 ms default.
 * doPost first tries the v4 cipher, then a salted AES body with the salt sent in a header, then
 * plain JSON, and adds version, os and optional access token headers plus a cache tag.
 * decryptResponseBody decodes the reply with that same salt, and a v4 rejection code makes doPost
 * resend once without v4. simplePost skips all encryption and hands the raw body string to its
 * listener.
 */
package com.bytedance.sdk.shortplay.internal

import android.net.Uri
import android.text.TextUtils
import android.util.Base64
import com.bytedance.sdk.component.pglcrypt.MVCryptUtils
import com.bytedance.sdk.shortplay.api.PSSDK
import com.bytedance.sdk.shortplay.internal.net.DiskCacheInterceptor
import com.bytedance.sdk.shortplay.internal.net.RequestCacheTag
import com.bytedance.sdk.shortplay.internal.net.RequestEventListener
import com.bytedance.sdk.shortplay.internal.stragegy.StrategyCenterUtils
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONException
import org.json.JSONObject
import unnamed.StringFormatter

/**
 * Singleton: the private constructor means instances come only from getInstance.
 */
class NetClient private constructor() {
    /**
     * Built once in init, so every request shares its timeouts, disk cache interceptor and event
     * listener.
     */
    private val okHttpClient: OkHttpClient

    companion object {
        const val HEADER_SDK_VERSION: String = "sdk-version"
        /**
         * Sent with value 4 only when the body was produced by the v4 cipher.
         */
        const val HEADER_CYPHER_VER_KEY: String = "x-pgli18n"
        /**
         * Header name that carries the per-request AES salt, from which the server can derive the
         * same key.
         */
        const val Salt: String = "Salt"

        @JvmField
        val MEDIA_TYPE_JSON: MediaType = "application/json;charset=utf-8".toMediaType()

        private const val TAG = "PSSDK.NetClient"
        const val DEFAULT_SERVER_HOST: String = "https://api.platform.example"
        /**
         * These codes, read from the decoded JSON of a v4 reply, make doPost resend the request
         * with v4 turned off.
         */
        private const val SERVER_ERROR_CODE_DECODE_4_FAIL = 10014
        private const val SERVER_ERROR_CODE_ENCODE_4_FAIL = 10015

        @Volatile
        private var instance: NetClient? = null

        @JvmStatic
        fun getInstance(): NetClient {
            // Double-checked locking: the volatile field lets the unlocked check see a fully built
            // instance, and the second check inside the lock stops two threads that both saw null
            // from building two clients.
            if (instance == null) {
                synchronized(NetClient::class.java) {
                    if (instance == null) {
                        instance = NetClient()
                    }
                }
            }

            return requireNotNull(instance) { this::instance.name + " must not be null" }
        }

        @JvmStatic
        fun encryptByAES(requestBody: JSONObject, secret: String): String? {
            if (!TextUtils.isEmpty(secret)) {
                val aesKey = com.bytedance.sdk.shortplay.internal.Encrypt.buildAesKey(secret)
                var message: String? = Base64.encodeToString(
                    AES.encrypt(requestBody.toString().toByteArray(), aesKey),
                    Base64.DEFAULT
                )
                try {
                    val jsonObject = JSONObject()
                    jsonObject.put("message", message)
                    message = jsonObject.toString()
                    return message
                } catch (e: JSONException) {
                    // do nothing
                }
            }
            return null
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun decryptResponseBody(
            responseBody: String?,
            secret: String?,
            appId: String?
        ): String? {
            val jsonObject = JSONObject(responseBody)
            val message = jsonObject.getString("message")

            var result: String? = responseBody
            val cypher = jsonObject.optInt("cypher", -1)
            if (cypher == 4) {
                return decryptByV4(message)
            } else if (cypher == 0) {
                return message
            } else {
                DeviceUtils.printLongLog(
                    responseBody + ", " + secret + "/" + appId
                )
                if (!TextUtils.isEmpty(secret)) {
                    val aesKey = com.bytedance.sdk.shortplay.internal.Encrypt.buildAesKey(secret)
                    val decode = Base64.decode(message, Base64.DEFAULT)
                    val decryptResult = AES.decrypt(decode, aesKey)
                    if (decryptResult != null) {
                        result = String(decryptResult)
                    }
                }
            }
            return result
        }

        @JvmStatic
        fun encryptByV4(requestBody: JSONObject): JSONObject? {
            try {
                val resultMap = MVCryptUtils.getInstance().cypher4Encrypt(requestBody)
                if (resultMap != null && (resultMap.first as Int) == 0 && resultMap.second != null) {
                    return resultMap.second as JSONObject
                }
            } catch (throwable: Throwable) {
                ConsoleLogger.e("", throwable)
            }
            return null
        }

        @JvmStatic
        fun decryptByV4(message: String?): String {
            val resultMap = MVCryptUtils.getInstance().cypher4Decrypt(message)
            if (resultMap != null && resultMap.second != null) {
                return resultMap.second as String
            }
            return ""
        }
    }


    interface RequestResultListener<T> {
        /**
         * Returning true tells doPost to store the response in the disk cache; simplePost ignores
         * the value.
         */
        fun onSuccess(response: Response, result: T): Boolean
        fun onFailure(call: Call, error: IOException)
    }

    interface RequestJSONResultListener : RequestResultListener<JSONObject>

    interface RequestStringResultListener : RequestResultListener<String>


    enum class RequestType(val value: String) {
        LIST("list"), SEARCH("search"), DETAIL("detail"), CATEGORY("category")
    }

    init {
        // A configured timeout above zero wins; zero, a negative value or a missing config uses
        // the strategy value, e.g. 15000 ms when the strategy has none.
        val requestTimeoutMs = (PSSDKInternal.getConfig()?.requestTimeoutMs ?: 0L).let {
            if (it > 0) {
                it
            } else {
                StrategyCenterUtils.getLong("request_timeout", 15000L)
            }
        }

        ConsoleLogger.d("requestTimeoutMs is", requestTimeoutMs)

        val builder = OkHttpClient.Builder()
            .connectTimeout(requestTimeoutMs, TimeUnit.MILLISECONDS)
            .readTimeout(requestTimeoutMs, TimeUnit.MILLISECONDS)
            .writeTimeout(requestTimeoutMs, TimeUnit.MILLISECONDS)
        // The call timeout bounds the whole call, so with 15000 ms a slow but steady response is
        // still cut off at 15 s.
        builder.callTimeout(requestTimeoutMs, TimeUnit.MILLISECONDS)
        builder.addInterceptor(DiskCacheInterceptor())
        builder.eventListenerFactory { RequestEventListener() }
        okHttpClient = builder.build()
    }

    /**
     * The host can be changed through the strategy setting; without one, the default host is used.
     */
    fun getFullUrl(path: String?): String? {
        val host = StrategyCenterUtils.getString(
            "app_request_host",
            DEFAULT_SERVER_HOST
        )
        return StringFormatter.concat(host, path)
    }

    fun post(
        urlPath: String?, params: JSONObject,
        listener: RequestJSONResultListener?,
        type: RequestType
    ) {
        doPost(urlPath, params, listener, true, type)
    }

    /**
     * Posts the body unchanged, with no encryption, extra headers or cache tag; only HTTP 200 with
     * a body counts as success, and any other code becomes an IOException naming it.
     */
    fun simplePost(
        url: String,
        body: String,
        listener: RequestStringResultListener?
    ) {
        val builder = Request.Builder()
            .url(url)
        builder.post(body.toRequestBody(MEDIA_TYPE_JSON))
        val request = builder.build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, error: IOException) {
                listener?.onFailure(call, error)
            }

            override fun onResponse(call: Call, response: Response) {
                // use closes the response once the listener returns, so the Response handed to
                // onSuccess should not be read afterwards.
                response.use { _ ->
                listener?.let {
                    if (response.code == 200) {
                        val responseBody = response.body
                        if (responseBody != null) {
                            it.onSuccess(response, responseBody.string())
                        } else {
                            it.onFailure(call, IOException("response body is null"))
                        }
                    } else {
                        it.onFailure(call, IOException("response code is " + response.code))
                    }
                }
                }
            }
        })
    }

    private fun doPost(
        urlPath: String?, requestBody: JSONObject,
        listener: RequestJSONResultListener?,
        enableV4Encrypt: Boolean,
        requestType: RequestType
    ) {
        val config = PSSDKInternal.getConfig()
        val appId = config.appId
        // app_id always travels in the query string, whichever body encoding is chosen below.
        val urlBuilder = Uri.parse(getFullUrl(urlPath)).buildUpon()
            .appendQueryParameter("app_id", appId).build()


        var body: String? = null
        val builder = Request.Builder()
            .url(urlBuilder.toString())
        // enableV4Encrypt is false only on the retry that follows a v4 rejection code.
        val json = if (!enableV4Encrypt)
            null
        else
            encryptByV4(requestBody)
        if (json != null) {
            builder.header(HEADER_CYPHER_VER_KEY, "4")
            body = json.toString()
        }

        // secret stays empty when v4 succeeds, and the callback captures it, so a reply whose
        // cypher is neither 4 nor 0 comes back as the raw body.
        var secret: String? = ""
        if (body == null) {
            // A fresh salt per request is both the AES key source and the Salt header value, and
            // it is reused to decrypt this request's reply.
            val encryptKey = com.bytedance.sdk.shortplay.internal.Encrypt.salt()
            secret = encryptKey
            body = encryptByAES(requestBody, encryptKey)
            builder.header(Salt, encryptKey)
            DeviceUtils.printLongLog(
                body + ", " + encryptKey + "/" + appId
            )
        }
        // Reached only when AES wrapping returned null, so the JSON is sent as plain text.
        if (body == null) {
            body = requestBody.toString()
        }

        builder.header(HEADER_SDK_VERSION, PSSDK.getVersion())
        builder.header("os", "android")
        builder.post(body.toRequestBody(MEDIA_TYPE_JSON))
        // All four enum values pass this check, so every doPost request carries a cache tag with
        // the type and the unencrypted request body.
        if (
            requestType == RequestType.LIST || requestType == RequestType.DETAIL
            || requestType == RequestType.SEARCH || requestType == RequestType.CATEGORY
        ) {
            builder.tag(
                RequestCacheTag::class.java,
                RequestCacheTag(requestType.value, requestBody)
            )
        }
        val token = TokenHelper.getToken()
        if (!TextUtils.isEmpty(token)) {
            builder.header("accesstoken", token)
        }
        val request = builder.build()
        okHttpClient.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, error: IOException) {
                listener.let {
                    it?.onFailure(call, error)
                }
            }

            override fun onResponse(call: Call, response: Response) {
                response.use { _ ->
                listener?.let {
                    if (response.code == 200) {
                        try {
                            // The !! throws when there is no body; the catch below turns that into
                            // onFailure.
                            val responseBody = response.body!!.string()
                            val result = decryptResponseBody(responseBody, secret, appId)
                            if (result == null) {
                                it.onFailure(
                                    call,
                                    IOException("response body is null")
                                )
                                return
                            }

                            val jResult: JSONObject? = JSONObject(result)
                            // The rejection check runs only on v4-enabled attempts, so the AES
                            // retry cannot trigger another retry.
                            if (enableV4Encrypt) {
                                val code = jResult!!.optInt("code")
                                val message = jResult.optString("message")
                                // The server could not handle the v4 cipher: resend with AES instead
                                if (code == SERVER_ERROR_CODE_DECODE_4_FAIL
                                    || code == SERVER_ERROR_CODE_ENCODE_4_FAIL
                                ) {
                                    AppLogger.reportRequestServerError(response, code, message)
                                    // The retry reuses the same listener, which then gets its
                                    // outcome from the second attempt only.
                                    doPost(urlPath, requestBody, listener, false, requestType)
                                    return
                                }
                            }
                            // The text cached here is the raw response text from before
                            // decryption, and it is stored only when the listener accepts the
                            // result.
                            if (it.onSuccess(response, jResult!!))
                                DiskCacheInterceptor.instance()
                                    .save(response, responseBody)
                        } catch (e: Throwable) {
                            // Any parse error, or an error thrown by onSuccess itself, is reported
                            // and then passed on as onFailure, so one response can reach both
                            // callbacks.
                            APMHelper.reportCustomError("response parse fail", "NetClient", e)
                            it.onFailure(call, IOException(e))
                        }
                    } else {
                        it.onFailure(call, IOException("response httpCode is " + response.code))
                    }
                }
                }
            }
        })
    }
}
