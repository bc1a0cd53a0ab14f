/*
 * Retrofit call adapter that reports the given response type to Retrofit and wraps each adapted
 * Call in an FMCallImpl that shares the optional callback executor.
 */
package com.velrotor.kt.core.network.myCall

import java.lang.reflect.Type
import java.util.concurrent.Executor

import retrofit2.Call
import retrofit2.CallAdapter

/**
 * CallAdapter<R, T>
 * R 为响应体的类型，比如我们服务器返回原始数据结构是BaseBean<T>,那么R的类型就是BaseBean<T>
 * T 为适配后的返回类型，这里为FMCall<R>
 */
class FMCallAdapter<R : Any>(
    private val responseType: Type,
    private val callbackExecutor: Executor?) : CallAdapter<R, FMCall<R>> {

    override fun responseType(): Type {
        return responseType
    }
    override fun adapt(call: Call<R>): FMCall<R> {
        return FMCallImpl(call, callbackExecutor)
    }
}
