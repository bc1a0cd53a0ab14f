package unnamed

import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import java.util.ArrayDeque
import java.util.Collections
import java.util.Objects
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * The accessor forms the code uses (get(), getInstance(), instance) all reach one client, the
 * Retrofit of MSNetworkApi, whose base URL is the backend setting.
 */
class ApiClient private constructor() {

    fun <T> createService(serviceClass: Class<T>): T {
        val baseUrl = ApiClient.baseUrl
        Objects.requireNonNull(baseUrl, "baseUrl == null")
        val url = baseUrl.toHttpUrl()
        val pathSegments = url.pathSegments
        // With a base path of /api the last segment is "api" and the URL is rejected. /api/ ends
        // in an empty segment and passes, so relative endpoint paths resolve beneath it.
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $url")
        }
        // Only an interface can back a dynamic proxy. Each superinterface is then walked
        // breadth-first, and any with type parameters is rejected, naming the service it came
        // from.
        if (!serviceClass.isInterface) throw IllegalArgumentException("API declarations must be interfaces.")
        val deque = ArrayDeque<Class<*>>(1)
        deque.add(serviceClass)
        while (!deque.isEmpty()) {
            val current = deque.removeFirst()
            if (current.typeParameters.isNotEmpty()) {
                val stringBuilder = StringBuilder("Type parameters are unsupported on ")
                stringBuilder.append(current.name)
                if (current != serviceClass) {
                    stringBuilder.append(" which is an interface of ")
                    stringBuilder.append(serviceClass.name)
                }
                throw IllegalArgumentException(stringBuilder.toString())
            }
            Collections.addAll(deque, *current.interfaces)
        }
        // Retrofit with the Gson converter and CallAdapterFactory(1), on the one OkHttpClient.
        return MSNetworkApi.INSTANCE.getApi(serviceClass)
    }

    fun <T> create(serviceClass: Class<T>): T = createService(serviceClass)

    fun <T> getService(serviceClass: Class<T>): T = createService(serviceClass)

    companion object {
        /** The backend base URL setting (see MSNetworkApi.baseUrl). */
        @JvmStatic
        val baseUrl: String
            get() = MSNetworkApi.baseUrl

        @JvmField
        val instance = ApiClient()

        @JvmStatic
        fun get(): ApiClient = instance

        @JvmStatic
        fun getInstance(): ApiClient = instance
    }
}
