package unnamed

import com.velrotor.kt.common.beans.SubscriptResultInfo
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCall
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

interface BillingApi {

    /** Body: {"userPseudoId", "exchangeType", "title"}: a VIP pass bought with coins. */
    @POST("api/coins/exchange")
    fun submitPurchase(@Body body: RequestBody): FMCall<MSApiResponse<SubscriptResultInfo>>
}
