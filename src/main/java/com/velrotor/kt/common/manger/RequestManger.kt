/*
 * Wraps several user-account requests to the shared network API as callback-style functions on a
 * singleton object. Each request gets a UserApis proxy from MSNetworkApi, sends the call and maps
 * the FMCallBack outcome to one nullable result. The caller gets the payload when the response is
 * non-null and isSuccess, and null otherwise. Check-in and VIP claiming also show a failure toast
 * through showToastFromResource, which reads the text from the currently resumed activity. The two
 * POST calls build a JSON body keyed by the Firebase pseudo user id and send it as
 * application/json.
 */
package com.velrotor.kt.common.manger

import com.velrotor.kt.common.apis.UserApis
import com.velrotor.kt.common.beans.VipInfo
import com.velrotor.kt.common.user.UserManager
import com.velrotor.kt.core.R
import com.velrotor.kt.core.datamanger.bean.AdFreeVideoInfo
import com.velrotor.kt.core.datamanger.bean.BaseDataResult
import com.velrotor.kt.core.datamanger.bean.VoCheckInInfo
import com.velrotor.kt.core.firebase.FirebaseRemoteConfigManager
import com.velrotor.kt.core.manger.ActivityManager
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.utils.DateUtils
import com.velrotor.kt.core.utils.log.LogUtils
import com.velrotor.kt.core.utils.taost.ToastUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONException
import org.json.JSONObject

object RequestManger {

    /**
     * Resolves the string against whichever activity is resumed; when none is resumed no toast
     * appears. Any exception from the lookup or the display is printed instead of propagated, so
     * the failure paths that call this never crash here.
     */
    fun showToastFromResource(resId: Int) {
        try {
            val currentActivity = ActivityManager.getInstance().resumedActivity
            if (currentActivity != null) {
                val string = currentActivity.resources.getString(resId)
                ToastUtils.show(string)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 签到
     */
    fun checkIn(callback: ((VoCheckInInfo?) -> Unit)?) {
        // The callback receives the check-in data on success. It receives null on a network error,
        // on a null or unsuccessful response, or on an exception while reading the response, and
        // each of those null cases also shows the check-in failure toast.
        MSNetworkApi.INSTANCE.getApi(UserApis::class.java)
            .userCheckIn()
            .request(object : FMCallBack<MSApiResponse<BaseDataResult<VoCheckInInfo>>>() {

                override fun onError(error: NetworkException) {
                    callback?.invoke(null)
                    showToastFromResource(R.string.core_check_in_fail)
                }
                override fun onSuccess(response: MSApiResponse<BaseDataResult<VoCheckInInfo>>?) {
                    try {
                        if (response == null || !response.isSuccess) {
                            callback?.invoke(null)
                            showToastFromResource(R.string.core_check_in_fail)
                            return
                        }

                        // The callback runs inside the try, so an exception thrown by the caller's
                        // own callback is caught below and leads to a second invocation with null
                        // plus the failure toast.
                        callback?.invoke(response.dataResult.data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback?.invoke(null)
                        showToastFromResource(R.string.core_check_in_fail)
                    }
                }
            })
    }


    /**
     * 获取用户签到数据
     */
    fun getUserCheckInfo(callback: ((VoCheckInInfo?) -> Unit)?) {
        // Uses the same outcome mapping as checkIn, but failures only pass null to the callback
        // and show no toast, so the caller decides how to report them.
        MSNetworkApi.INSTANCE.getApi(UserApis::class.java)
            .getCheckInfo()
            .request(object : FMCallBack<MSApiResponse<BaseDataResult<VoCheckInInfo>>>() {
                override fun onError(error: NetworkException) {
                    callback?.invoke(null)
                }

                override fun onSuccess(response: MSApiResponse<BaseDataResult<VoCheckInInfo>>?) {
                    try {
                        if (response == null || !response.isSuccess) {
                            callback?.invoke(null)
                            return
                        }

                        callback?.invoke(response.dataResult.data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback?.invoke(null)
                    }
                }
            })
    }


    /**
     * 获取用户今日获得的免广剧集
     */
    fun getUserTodayAdFreeData(callback: ((MutableList<AdFreeVideoInfo>?) -> Unit)?) {
        // Logs the epoch milliseconds at the moment the request is issued.
        LogUtils.d("getUserTodayAdFreeData", System.currentTimeMillis().toString())
        MSNetworkApi.INSTANCE.getApi(UserApis::class.java)
            .getUserFreeTv()
            .request(object : FMCallBack<MSApiResponse<BaseDataResult<MutableList<AdFreeVideoInfo>>>>() {
                override fun onError(error: NetworkException, ) {
                    callback?.invoke(null)
                }

                override fun onSuccess(response: MSApiResponse<BaseDataResult<MutableList<AdFreeVideoInfo>>>?) {
                    try {
                        if (response == null || !response.isSuccess) {
                            callback?.invoke(null)
                            return
                        }
                        callback?.invoke(response.dataResult.data)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        callback?.invoke(null)
                    }
                }
            })
    }


    /**
     * 设备注册
     */
    fun registerDeviceToken(){
        // Registration needs both the messaging token and the Firebase user id; if either is an
        // empty string, the method returns before any request is built.
        if(UserManager.instance.msgToken.isEmpty()){
            return
        }
        val userId = FirebaseRemoteConfigManager.getInstance().firebaseUserId
        if(userId.isEmpty()){
            return
        }
        val paramBodyMap = JSONObject()
        paramBodyMap.put("userPseudoId",FirebaseRemoteConfigManager.getInstance().firebaseUserId)
        paramBodyMap.put("fcmToken",UserManager.instance.msgToken)
        paramBodyMap.put("deviceTimezone",DateUtils.currentTimeZoneInfo)

        // Sends the serialized JSON object as the request body with an application/json media
        // type.
        val requestBody = paramBodyMap.toString().toRequestBody("application/json".toMediaTypeOrNull())

        MSNetworkApi.INSTANCE.getApi(UserApis::class.java)
            .deviceRegister(requestBody)
            .request(object : FMCallBack<MSApiResponse<Any>>(){
                // Both outcomes are ignored, so registration is fire-and-forget: the caller gets
                // no result and nothing is retried.
                override fun onError(error: NetworkException) {

                }

                override fun onSuccess(response: MSApiResponse<Any>?) {

                }
            })
    }


    /**
     * 领取vip
     */
    @Throws(JSONException::class)
    fun userReceiveVip(title:String?, preAccountId:String?, listener: (VipInfo?) -> Unit){
        val paramBodyMap = JSONObject()
        paramBodyMap.put("userPseudoId",FirebaseRemoteConfigManager.getInstance().firebaseUserId)
        // With Android's org.json, putting a null value removes the key, so a null title or
        // preAccountId is left out of the body instead of being sent as JSON null.
        paramBodyMap.put("title",title)
        paramBodyMap.put("preAccountId",preAccountId)

        val requestBody = paramBodyMap.toString().toRequestBody("application/json".toMediaTypeOrNull())

        MSNetworkApi.INSTANCE.getApi(UserApis::class.java)
            .userReceiveVip(requestBody)
            .request(object : FMCallBack<MSApiResponse<VipInfo>>(){
                override fun onError(error: NetworkException) {
                    listener.invoke(null)
                    showToastFromResource(R.string.core_receive_vip_fail)
                }

                // Unlike the check-in calls, dataResult here is the VipInfo itself, with no
                // BaseDataResult layer. Because listener runs inside the try, an exception from
                // the listener on success is caught, and then the listener is called again with
                // null and the VIP failure toast is shown.
                override fun onSuccess(response: MSApiResponse<VipInfo>?) {
                    try {
                        if (response != null && response.isSuccess) {
                            listener.invoke(response.dataResult)
                            return
                        }
                        listener.invoke(null)
                        showToastFromResource(R.string.core_receive_vip_fail)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        listener.invoke(null)
                        showToastFromResource(R.string.core_receive_vip_fail)
                    }
                }
            })
    }
}
