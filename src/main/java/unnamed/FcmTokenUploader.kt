/*
 * Sends the stored push token, the analytics user id and the default time zone id as a JSON body
 * to the account API. Nothing is sent unless both ids are non-empty, and the request's outcome
 * goes to a DeviceIdProvider listener.
 */
package unnamed

import java.util.TimeZone
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object FcmTokenUploader {
    /**
     * FCM 客户端 Token 上报到服务端
     */
    @JvmStatic
    fun uploadFcmToken() {
        /** FCM 客户端 Token 上报 **/
        val fcmToken = UserSessionManager.lock.sharedInstance.getString("firebase_msg_token", "")
        // The token is read with an empty default, so a key that was never stored also ends the
        // upload here.
        if (fcmToken.isEmpty()) {
            return
        }

        val firebaseAnalyticsUserId = FirebaseManagerHolder.instance.getFirebaseUserId()
        if (firebaseAnalyticsUserId.isEmpty()) {
            return
        }

        // 创建JSON对象构建请求数据
        val jsonObject = JSONObject().apply {
            put("userPseudoId", FirebaseManagerHolder.instance.getFirebaseUserId())
            put("fcmToken", UserSessionManager.lock.sharedInstance.getString("firebase_msg_token", ""))
            // 获取当前默认时区ID
            val timeZoneId = TimeZone.getDefault().id
            // The zone is read from the JVM default at call time, so a changed device zone is sent
            // on the next upload.
            put("deviceTimezone", timeZoneId)
        }

        // 创建请求体
        val requestBody = jsonObject.toString().toRequestBody("application/json".toMediaTypeOrNull())

        // 获取API实例并发起请求
        UtilityHolder.instance.getSharedInstance().create(AccountApi::class.java).reportFcmToken(requestBody).addListener(DeviceIdProvider())
    }
}
