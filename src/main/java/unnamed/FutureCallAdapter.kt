/*
 * Turns a Retrofit Call into a CompletableFuture that the enqueued callback completes. Mode 1
 * yields the full Response; any other mode yields the body of a 2xx answer or fails with
 * HttpException.
 */
package unnamed

import java.lang.reflect.Type
import java.util.concurrent.CompletableFuture
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response

/**
 * Adapts a Call to a CompletableFuture: mode 0 completes with the body (a non-2xx answer
 * fails with HttpException), mode 1 completes with the whole Response.
 */
class FutureCallAdapter(private val mode: Int, private val responseType: Type) : CallAdapter<Any, CompletableFuture<Any?>> {

    override fun responseType(): Type = responseType

    override fun adapt(call: Call<Any>): CompletableFuture<Any?> {
        val future = object : CompletableFuture<Any?>() {
            // Only cancel(true) also cancels the Call. With cancel(false) the request keeps
            // running, and its later completion is ignored because the future is already done.
            override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
                if (mayInterruptIfRunning) call.cancel()
                return super.cancel(mayInterruptIfRunning)
            }
        }
        call.enqueue(object : Callback<Any> {
            override fun onResponse(call: Call<Any>, response: Response<Any>) {
                when {
                    // Mode is checked first, so mode 1 completes normally even for 4xx/5xx
                    // answers, and the caller must check the Response itself.
                    mode == 1 -> future.complete(response)
                    response.isSuccessful -> future.complete(response.body())
                    else -> future.completeExceptionally(HttpException(response))
                }
            }

            override fun onFailure(call: Call<Any>, t: Throwable) {
                future.completeExceptionally(t)
            }
        })
        return future
    }
}
