package unnamed

import com.velrotor.kt.core.network.mscommon.TokenManager
import okhttp3.Interceptor
import okhttp3.Response

/** Sends the user's token (TokenManager) as header "token", except on the paths that skip it. */
class CommonInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = TokenManager.getUserToken()
        if (token.isEmpty() || TokenManager.shouldSkipToken(request.url.toString())) {
            return chain.proceed(request)
        }
        return chain.proceed(request.newBuilder().header("token", token).build())
    }
}
