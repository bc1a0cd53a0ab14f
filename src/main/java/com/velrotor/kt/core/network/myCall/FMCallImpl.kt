/*
 * Wraps a Retrofit Call. request enqueues the call asynchronously and hands the result to an
 * FMCallBack. The result runs on the callback executor when one is given, and otherwise on the
 * thread where Retrofit invokes the Callback.
 */
package com.velrotor.kt.core.network.myCall

import com.velrotor.kt.core.network.ExceptionHandle
import com.velrotor.kt.core.network.NetworkException

import java.util.concurrent.Executor

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class FMCallImpl<T>(
    private val call: Call<T>,
    private val callbackExecutor: Executor?) : FMCall<T> {

    override fun clone(): FMCall<T> {
        // Clones the underlying call, which gives a fresh request that can be enqueued again with
        // the same executor.
        return FMCallImpl(call.clone(), callbackExecutor)
    }

    override fun request(callback: FMCallBack<T>) {
        call.enqueue(object : Callback<T> {
            override fun onResponse(call: Call<T>, response: Response<T>) {
                if (callbackExecutor != null) {
                    callbackExecutor.execute { deliverResponse(response, callback) }
                } else {
                    deliverResponse(response, callback)
                }
            }

            override fun onFailure(call: Call<T>, t: Throwable) {
                if (callbackExecutor != null) {
                    callbackExecutor.execute { deliverError(callback, t) }
                } else {
                    deliverError(callback, t)
                }
            }

            private fun deliverResponse(response: Response<T>, callback: FMCallBack<T>) {
                // Only a 2xx code counts as success, and the body passed on may be null. Any other
                // code, such as 404, becomes a NetworkException carrying that code and the
                // response message.
                if (response.code() in 200..299) {
                    callback.onSuccess(response.body())
                } else {
                    callback.onError(NetworkException(response.code(), response.message()))
                }
            }

            private fun deliverError(callback: FMCallBack<T>, t: Throwable) {
                // Failures that come without a response are converted by
                // ExceptionHandle.handleException before they reach onError.
                callback.onError(ExceptionHandle.handleException(t))
            }
        })
    }

    override fun cancel() {
        call.cancel()
    }
}
