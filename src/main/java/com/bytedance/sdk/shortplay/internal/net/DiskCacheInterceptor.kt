/*
 * Serves tagged OkHttp requests from JSON responses cached on disk and stores new responses for
 * later reuse, driven by per-request-type rules read from the strategy center under
 * "req_cache_strategy". A request opts in by carrying a RequestCacheTag; its requestType picks the
 * rule and its cacheKey names the file. intercept answers from a fresh file or deletes a stale one
 * and goes to the network, while save is called separately with the body text to write the file
 * and trim old entries. Both paths reload the rules first, and the parsed rules and lazily
 * resolved cache directory are shared on the single instance.
 */
package com.bytedance.sdk.shortplay.internal.net

import android.text.TextUtils
import com.bytedance.sdk.shortplay.internal.DeviceUtils
import com.bytedance.sdk.shortplay.internal.NetClient
import com.bytedance.sdk.shortplay.internal.PSSDKInternal
import com.bytedance.sdk.shortplay.internal.stragegy.StrategyCenterUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.asResponseBody
import okio.buffer
import okio.source
import org.json.JSONObject

/**
 * 磁盘缓存
 */
class DiskCacheInterceptor : Interceptor {

    companion object {

        private const val TAG = "DiskCacheInterceptor"

        /**
         * Set to "1" only on responses rebuilt from a cache file, so callers can tell them from
         * network responses.
         */
        const val HEADER_CACHE_KEY = "X-From-Cache"

        object InstanceHolder {
            @JvmField
            var instance = DiskCacheInterceptor()
        }

        @JvmStatic
        fun instance() = InstanceHolder.instance
    }

    /**
     * Rule for one request type; expire_time arrives in seconds and is stored in milliseconds,
     * e.g. 60 becomes 60000, and a missing field gives 0, which disables caching.
     */
    class CloudRequestCacheStrategy(json: JSONObject) {
        //缓存过期时间
        @JvmField
        val expireTime = json.optLong("expire_time", 0) * 1000L
        //同一请求缓存时允许的最大数目
        @JvmField
        val maxCount = json.optInt("count", 0)
        override fun toString(): String {
            return super.toString()
        }
    }

    /**
     * Raw rule text from the last parse; matching text skips the rebuild, and null forces a parse
     * on first use.
     */
    private var strategyRawStr: String? = null
    private val requestCacheStrategies = ConcurrentHashMap<String, CloudRequestCacheStrategy>()

    private var cacheDir: File? = null

    private fun checkIfCloudStrategyChanged() {
        val str = StrategyCenterUtils.getString("req_cache_strategy", "")
        if (strategyRawStr != null && strategyRawStr == str) {
            return
        }
        strategyRawStr = str
        // Cleared before parsing, so an empty or changed rule string drops every old rule.
        requestCacheStrategies.clear()
        if (TextUtils.isEmpty(str)) {
            return
        }
        // A bad entry aborts the loop, but rules parsed before it stay in the map.
        try {
            val root = JSONObject(str)
            val keys = root.keys()
            while (keys.hasNext()) {
                val k = keys.next()
                val strategy = CloudRequestCacheStrategy(root.getJSONObject(k))
                requestCacheStrategies[k] = strategy
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Returns null when the key is empty or no Context exists yet; the directory under the app
     * cache dir is resolved once and then reused.
     */
    private fun getCacheFile(cacheKey: String?): File? {
        if (TextUtils.isEmpty(cacheKey)) {
            return null
        }
        var dir = cacheDir
        if (dir == null) {
            val context = PSSDKInternal.getContext()
            if (context != null) {
                dir = File(context.cacheDir,  "pssdk" + File.separator + "rq")
                cacheDir = dir
            }
        }
        if (dir == null) {
            return null
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        // The cache key is used verbatim as the file name, so save can find entries of one type by
        // name prefix.
        return File(dir, cacheKey!!)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val cacheTag = request.tag(RequestCacheTag::class.java)
        if (cacheTag != null) {
            checkIfCloudStrategyChanged()
            val strategy = requestCacheStrategies[cacheTag.requestType]
            if (strategy != null && strategy.maxCount > 0 && strategy.expireTime > 0) {
                val cacheFile = getCacheFile(cacheTag.cacheKey)
                if (cacheFile != null && cacheFile.exists()) {
                    // File age counts from its last write; with expireTime 60000 a file written 30
                    // s ago is served and one written 90 s ago is deleted.
                    if (cacheFile.lastModified() + strategy.expireTime > System.currentTimeMillis()) {
                        val response = Response.Builder()
                            .code(200)
                            .request(request)
                            .protocol(Protocol.HTTP_1_1)
                            .message("OK")
                            .addHeader(HEADER_CACHE_KEY, "1")
                            .body(FileInputStream(cacheFile).source().buffer().asResponseBody(NetClient.MEDIA_TYPE_JSON, cacheFile.length()))
                        return response.build()
                    } else {
                        cacheFile.delete()
                    }
                }
            }
        }
        while (true) {
            try {
                // Non-IO throwables are wrapped, since only IOException reaches the caller as a
                // normal call failure.
                return chain.proceed(chain.request())
            } catch (e: Throwable) {
                if (e is IOException) {
                    throw e
                } else {
                    throw IOException(e)
                }
            }
        }
    }

    /**
     * Callers pass the already read body text, because the response body can be consumed only
     * once.
     */
    fun save(response: Response, content: String) {
        // A zero receive time marks a response that did not come from the network, such as the one
        // built from cache in intercept, so it is not written back.
        if (response.receivedResponseAtMillis == 0L) {
            return
        }
        if (TextUtils.isEmpty(DeviceUtils.getUserID())) {
            return
        }
        val request = response.request
        val cacheTag = request.tag(RequestCacheTag::class.java)
        if (cacheTag == null) {
            return
        }
        checkIfCloudStrategyChanged()
        val strategy = requestCacheStrategies[cacheTag.requestType]
        if (strategy == null || strategy.maxCount <= 0 || strategy.expireTime <= 0) {
            return
        }
        val file = getCacheFile(cacheTag.cacheKey)
        if (file != null) {
            val parent = file.parentFile
            if (parent != null && parent.exists() && parent.isDirectory) {
                // Entries of one type are found by file names starting with requestType.
                val files = parent.listFiles { _, name -> name.startsWith(cacheTag.requestType) }
                if (files != null && files.size >= strategy.maxCount) {
                    files.sortWith { o1, o2 -> o1.lastModified().compareTo(o2.lastModified()) }
                    // Deletes oldest files until one fewer than maxCount remain, making room for
                    // the new file; with maxCount 3 and 5 files, 3 are deleted and 2 stay.
                    var i = 0
                    while (i < files.size) {
                        if (files.size - i >= strategy.maxCount) {
                            files[i].delete()
                            i ++
                        } else {
                            break
                        }
                    }
                }
            }
            // Write failures are ignored; the request simply stays uncached.
            try {
                FileOutputStream(file).use {
                    it.write(content.toByteArray())
                }
            } catch (e: IOException) {
            }
        }
    }
}
