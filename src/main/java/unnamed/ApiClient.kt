package unnamed

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Proxy
import java.util.ArrayDeque
import java.util.Arrays
import java.util.Collections
import java.util.Objects
import java.util.concurrent.Executor
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient

abstract class ApiClient {

    fun createService(serviceClass: Class<*>): Any {
        val builder = ServiceFactoryBuilder()
        val baseUrl = ApiClient.baseUrl
        Objects.requireNonNull(baseUrl, "baseUrl == null")
        val url = baseUrl.toHttpUrl()
        val pathSegments = url.pathSegments
        // With a base path of /api the last segment is "api" and the URL is rejected. /api/ ends
        // in an empty segment and passes, so relative endpoint paths resolve beneath it.
        if ("" != pathSegments[pathSegments.size - 1]) {
            throw IllegalArgumentException("baseUrl must end in /: $url")
        }
        builder.baseUrl = url
        val client = UtilityHolder.helper.value as OkHttpClient
        Objects.requireNonNull(client, "client == null")
        builder.client = client
        val gson: Gson = GsonBuilder().create()
        if (gson == null) throw NullPointerException("gson == null")
        val converterFactory = JsonConverterFactory(gson)
        val converterFactories = builder.converterFactories
        converterFactories.add(converterFactory)
        val callAdapterFactory = CallAdapterFactory(1)
        val callAdapterFactories = builder.callAdapterFactories
        callAdapterFactories.add(callAdapterFactory)
        if (builder.baseUrl == null) throw IllegalStateException("Base URL required.")
        val builderClient = builder.client
        val okHttpClient = builderClient ?: OkHttpClient()
        // Callbacks are delivered on the platform's default executor.
        val executor: Executor = builder.platform.defaultCallbackExecutor()
        // Adapter factories are tried front to back, so the added factory is consulted before the
        // default and the executor-backed one.
        val adapterFactories = ArrayList<Any?>(callAdapterFactories)
        val executorFactory = ExecutorCallAdapterFactory(executor)
        adapterFactories.addAll(Arrays.asList<CallAdapterProvider>(CallAdapterFactory.DEFAULT, executorFactory))
        val converters = ArrayList<Any?>(converterFactories.size + 2)
        val builtInConverters = BuiltInConverterFactory()
        builtInConverters.enabled = true
        // Converter order: built-ins first, then the JSON converter, then the fallback last. The
        // list is sized for the two extra entries.
        converters.add(builtInConverters)
        converters.addAll(converterFactories)
        converters.addAll(Collections.singletonList(FallbackConverterFactory.INSTANCE))
        val serviceFactory = ServiceFactory(
            okHttpClient,
            builder.baseUrl,
            Collections.unmodifiableList(converters),
            Collections.unmodifiableList(adapterFactories),
            executor
        )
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
        // Each call builds a new factory and proxy; nothing here is cached.
        return Proxy.newProxyInstance(serviceClass.classLoader, arrayOf(serviceClass), ServiceInvocationHandler(serviceFactory, serviceClass))
    }

    companion object {
        @JvmField
        val baseUrl: String

        init {
            try {
                AppContext.getApplication().applicationInfo.flags
            } catch (e: Exception) {
                e.printStackTrace()
            }
            baseUrl = "https://appv5.service.example/"
        }
    }
}
