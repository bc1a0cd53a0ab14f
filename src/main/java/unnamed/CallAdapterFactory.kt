/*
 * Picks how Retrofit adapts an interface method from the kind given at construction: kind 0 takes
 * only CompletableFuture return types, and any other kind takes only FMCall. A null result lets
 * Retrofit try its other factories. A matching type is unwrapped to the type argument the adapter
 * needs.
 */
package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import com.velrotor.kt.core.network.myCall.FMCall
import com.velrotor.kt.core.network.myCall.FMCallAdapter
import java.util.concurrent.CompletableFuture
import retrofit2.CallAdapter
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Returns a call adapter for interface methods that return `CompletableFuture` (kind 0)
 * or [FMCall] (any other kind).
 */
public class CallAdapterFactory(val kind: Int) : CallAdapter.Factory() {

  override fun get(
    returnType: Type,
    annotations: Array<Annotation>,
    retrofit: Retrofit,
  ): CallAdapter<*, *>? {
    when (kind) {
      0 -> {
        if (getRawType(returnType) != CompletableFuture::class.java) {
          return null
        }

        // A raw CompletableFuture with no type argument fails here with IllegalStateException.
        check (returnType is ParameterizedType) {
          "CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>"
        }

        val futureType = getParameterUpperBound(0, returnType)

        // Example: CompletableFuture<User> yields FutureCallAdapter(0, User), while
        // CompletableFuture<Response<User>> is unwrapped once more and yields FutureCallAdapter(1,
        // User).
        if (getRawType(futureType) != Response::class.java) {
          return FutureCallAdapter(0, futureType)
        }

        check (futureType is ParameterizedType) {
          "Response must be parameterized as Response<Foo> or Response<? extends Foo>"
        }

        val wrappedFutureType = getParameterUpperBound(0, futureType)
        return FutureCallAdapter(1, wrappedFutureType)
      }
      else -> {
        // Any kind other than 0 handles only FMCall.
        if (getRawType(returnType) != FMCall::class.java) {
          return null
        }

        check (returnType is ParameterizedType) {
          "FMCall must have generic type (e.g., FMCall<ResponseBody>)"
        }

        val responseType = getParameterUpperBound(0, returnType)
        // Retrofit's callback executor can be null when none was configured, and it is passed on
        // as it is.
        val callbackExecutor = retrofit.callbackExecutor()
        return FMCallAdapter<Any>(responseType, callbackExecutor)
      }
    }
  }

  companion object {
    @JvmField
    val INSTANCE = CallAdapterFactory(0)
  }
}
