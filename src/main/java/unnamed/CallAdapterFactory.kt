package unnamed

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.CompletableFuture

/**
 * Returns a call adapter for interface methods that return `CompletableFuture` (kind 0)
 * or [MyCall] (any other kind).
 */
public class CompletableFutureCallAdapterFactory(val kind: Int) : CallAdapter.Factory() {

  override fun get(
    returnType: Type,
    annotations: Array<Annotation>,
    retrofit: Retrofit,
  ): CallAdapter<*, *>? {
    when (kind) {
      0 -> {
        // Returning null lets the next factory handle other return types.
        if (Utils.getRawType(returnType) != CompletableFuture::class.java) {
          return null
        }

        // A raw CompletableFuture fails fast with IllegalStateException.
        check (returnType is ParameterizedType) {
          "CompletableFuture return type must be parameterized as CompletableFuture<Foo> or CompletableFuture<? extends Foo>"
        }

        val futureType = Utils.getParameterUpperBound(0, returnType)

        // CompletableFuture<User> gives mode 0 with User; CompletableFuture<Response<User>> gives
        // mode 1 with User as the body type.
        if (Utils.getRawType(futureType) != Response::class.java) {
          return FutureCallAdapter(0, futureType)
        }

        check (futureType is ParameterizedType) {
          "Response must be parameterized as Response<Foo> or Response<? extends Foo>"
        }

        val wrappedFutureType = Utils.getParameterUpperBound(0, futureType)
        return FutureCallAdapter(1, wrappedFutureType)
      }
      else -> {
        // Any kind other than 0 handles only MyCall.
        if (Utils.getRawType(returnType) != MyCall::class.java) {
          return null
        }

        check (returnType is ParameterizedType) {
          "MyCall must have generic type (e.g., MyCall<ResponseBody>)"
        }

        val responseType = Utils.getParameterUpperBound(0, returnType)
        val callbackExecutor = retrofit.callbackExecutor
        return MyCallAdapter(responseType, callbackExecutor, 1)
      }
    }
  }

  companion object {
    /**
     * Kind 0 selects the CompletableFuture branch.
     */
    @JvmField
    val INSTANCE = CompletableFutureCallAdapterFactory(0)
  }
}
