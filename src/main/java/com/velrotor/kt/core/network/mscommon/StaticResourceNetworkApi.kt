package com.velrotor.kt.core.network.mscommon

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * The client for static files (subtitle VTT), written from its caller SubtitleManager: a plain
 * OkHttp client with no backend headers.
 */
class StaticResourceNetworkApi private constructor() {

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .build()
    }

    companion object {
        @JvmField
        val INSTANCE = StaticResourceNetworkApi()
    }
}
