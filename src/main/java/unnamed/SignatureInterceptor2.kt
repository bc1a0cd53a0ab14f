package unnamed

import java.security.MessageDigest
import java.util.TreeMap
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import org.json.JSONObject

/**
 * Signs each request of the app's client as SignatureInterceptor signs: the request's parameters
 * (query and JSON body) sorted by name as "key=value" joined by "&", then the "timestamp" header's
 * value, MD5 in hex, sent as header "sign".
 */
class SignatureInterceptor2 : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val params = TreeMap<String, String>()
        for (name in request.url.queryParameterNames) {
            params[name] = request.url.queryParameter(name) ?: ""
        }
        val buffer = Buffer()
        request.body?.writeTo(buffer)
        val body = buffer.readUtf8().trim()
        if (body.startsWith("{") && body.endsWith("}")) {
            val json = JSONObject(body)
            for (key in json.keys()) {
                params[key] = json.getString(key)
            }
        }
        val timestamp = System.currentTimeMillis().toString()
        val content = params.entries.joinToString("&") { "${it.key}=${it.value}" } + timestamp
        val sign = MessageDigest.getInstance("MD5").digest(content.toByteArray())
            .joinToString("") { String.format("%02x", it) }
        return chain.proceed(request.newBuilder().header("timestamp", timestamp).header("sign", sign).build())
    }
}
