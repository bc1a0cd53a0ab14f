/*
 * Retrofit endpoints for the account. Their paths have no leading slash, so they resolve against
 * MSNetworkApi.baseUrl. Each call returns an FMCall whose result arrives through an FMCallBack,
 * and callers pass request bodies as ready-built JSON.
 */
package unnamed

import com.velrotor.kt.common.beans.SubscriptResultInfo
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCall
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Get an instance with MSNetworkApi.INSTANCE.getApi(AccountApi::class.java), which caches it until
 * baseUrl changes.
 */
interface AccountApi {

    /**
     * Sends a POST with no body.
     */
    @POST("api/user/logout")
    fun logout(): FMCall<MSApiResponse<Any>>

    /** Body: {"userPseudoId", "fcmToken", "deviceTimezone"}. */
    @POST("api/user/device_register")
    fun reportFcmToken(@Body body: RequestBody): FMCall<MSApiResponse<Any>>

    /** Body: {"userPseudoId", "exchangeType": 0 one-day pass | 1 one-month pass, "title"}; spends coins. */
    @POST("api/coins/exchange")
    fun exchangeCoin(@Body body: RequestBody): FMCall<MSApiResponse<SubscriptResultInfo>>

    /**
     * The body's shape is set by the caller. The answer has the same type as exchangeCoin's.
     */
    @POST("api/user/subscribe_verify")
    fun verifyPurchase(@Body body: RequestBody): FMCall<MSApiResponse<SubscriptResultInfo>>
}
