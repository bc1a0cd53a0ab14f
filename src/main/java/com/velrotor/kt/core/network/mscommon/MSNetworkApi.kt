package com.velrotor.kt.core.network.mscommon

import android.os.Handler
import android.os.Looper
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import com.velrotor.kt.core.utils.ext.appCxt
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import unnamed.CallAdapterFactory
import unnamed.CommonInterceptor
import unnamed.SignatureInterceptor2

/**
 * The app's one backend client. The API interfaces are reached through [getApi]; their methods
 * return FMCall. The base URL is a setting: the system property "app.backend.url" or [baseUrl],
 * set by the start and the tests to the backend on this machine.
 */
class MSNetworkApi private constructor() {

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                    .header("platform", "android")
                    .header("language", Locale.getDefault().language)
                    .build()
                chain.proceed(request)
            }
            .apply {
                try {
                    cache(Cache(File(appCxt.cacheDir, "cxk_cache"), 10L * 1024 * 1024))
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            .addInterceptor(SignatureInterceptor2())
            .addInterceptor(CommonInterceptor())
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .writeTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    @Volatile
    private var retrofit: Retrofit? = null
    private val services = ConcurrentHashMap<Class<*>, Any>()

    private fun retrofit(): Retrofit {
        return retrofit ?: synchronized(this) {
            retrofit ?: Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                // Callbacks on the main thread, as Retrofit gives them on a device (on the JVM it
                // has no main executor of its own).
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .addCallAdapterFactory(CallAdapterFactory(1))
                .addConverterFactory(GsonConverterFactory.create())
                // Callbacks on the main thread, as Retrofit's Android platform gives on a device;
                // on the host JVM Retrofit finds no such platform and would call back on OkHttp's.
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .build()
                .also { retrofit = it }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getApi(service: Class<T>): T {
        return services.getOrPut(service) { retrofit().create(service) as Any } as T
    }

    private fun reset() {
        synchronized(this) {
            retrofit = null
            services.clear()
        }
    }

    companion object {
        /** Base URL of the backend; must end in "/". */
        @JvmStatic
        var baseUrl: String = System.getProperty("app.backend.url", "http://127.0.0.1:8080/")
            set(value) {
                field = value
                INSTANCE.reset()
            }

        @JvmField
        val INSTANCE = MSNetworkApi()
    }
}
