package unnamed

import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.myCall.FMCallBack

/** The network answer callback (FMCallBack) whose error is handed on as onNetworkError. */
abstract class ApiCallback : FMCallBack<Any?>() {
    abstract fun onNetworkError(error: NetworkException)

    override fun onError(error: NetworkException) = onNetworkError(error)
}
