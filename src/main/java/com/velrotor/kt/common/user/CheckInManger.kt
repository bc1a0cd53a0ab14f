/*
 * Caches the user's check-in info in memory and in preferences as JSON, loading it once when the
 * object is first used. Every change goes through updateCheckInfo, which saves the info and posts
 * it on the "update_check_info" bus channel; this covers a fetch, a check-in and a VIP claim. The
 * checkingIn and receivingVip flags block a second request while one is still pending.
 */
package com.velrotor.kt.common.user

import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.common.beans.VipInfo
import com.velrotor.kt.common.manger.RequestManger
import com.velrotor.kt.core.datamanger.bean.VoCheckInInfo
import com.velrotor.kt.core.datamanger.sp.SPUtils

object CheckInManger {

    private val spUserCheckInfoKey = "sp_user_check_info"

    private var checkingIn = false

    private var receivingVip = false

    private var checkInInfo: VoCheckInInfo? = null

    init {
        val json = SPUtils.getString(spUserCheckInfoKey)
        checkInInfo = if (json.isNotEmpty()){
            SPUtils.gson().fromJson(json,VoCheckInInfo::class.java)
        }else{
            null
        }
    }

    fun updateCheckInfo(info: VoCheckInInfo?){
        checkInInfo = info
        if (info == null){
            // Storing an empty string makes the init block read null on the next start.
            SPUtils.putString(spUserCheckInfoKey,"")
        }else {
            val json = SPUtils.gson().toJson(info)
            SPUtils.putString(spUserCheckInfoKey, json)
        }
        LiveEventBus.get<VoCheckInInfo?>("update_check_info").post(checkInInfo)
    }

    fun checkInfo() = checkInInfo

    fun getCheckInfo(){
        RequestManger.getUserCheckInfo { info ->
            updateCheckInfo(info)
        }
    }

    fun checkIn(listener: (Boolean) -> Unit){
        if (checkingIn){
            // A repeat call while a request is pending returns without ever invoking its listener.
            return
        }
        checkingIn = true
        // The flag is cleared first in the callback, so a new check-in can be made after a
        // failure.
        RequestManger.checkIn { info ->
            checkingIn = false
            if (info != null){
                updateCheckInfo(info)
                listener(true)
            }else{
                listener(false)
            }
        }
    }

    fun receiveCheckInVip(code: String? = "", device_id:String?, listener: (Boolean) -> Unit){
        if (receivingVip){
            return
        }
        receivingVip = true
        RequestManger.userReceiveVip(code, device_id) { vipInfo: VipInfo? ->
            receivingVip = false
            if (vipInfo != null){
                checkInInfo?.let {
                    // The cached record is changed in place and saved again; if nothing was
                    // cached, only the VIP info is updated.
                    it.checkStatus = 3
                    updateCheckInfo(it)
                }
                UserManager.instance.updateUserVipInfo(vipInfo)
                listener(true)
            }else{
                listener(false)
            }
        }
    }
}
