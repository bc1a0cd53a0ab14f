package com.velrotor.kt.common.user

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetCustomCredentialOption
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import android.os.Bundle
import com.google.android.gms.auth.api.identity.Identity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.common.apis.UserApis
import com.velrotor.kt.common.beans.UserInfo
import com.velrotor.kt.common.beans.VipInfo
import com.velrotor.kt.core.datamanger.sp.SPUtils
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.TokenManager
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.firebase.FirebaseRemoteConfigManager
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

/**
 * The current user: the account the backend answers for, kept in MMKV between starts. Written
 * from its callers (profile, rewards, coins, check-in).
 */
class UserManager private constructor() {

    /** Steps of the Google sign-in, as GoogleLoginManager follows them. */
    interface GoogleLoginCallback {
        fun startFireBaseAuth()
        fun onSuccess(userInfo: UserInfo)
        fun onError(error: Throwable)
        fun onLauncherReady(intentSender: IntentSender)
    }

    companion object {
        private const val SP_USER_INFO_KEY = "sp_user_info"
        private const val TYPE_GOOGLE_ID_TOKEN = "com.google.android.libraries.identity.googleid.TYPE_GOOGLE_ID_TOKEN_CREDENTIAL"
        private const val KEY_ID_TOKEN = "com.google.android.libraries.identity.googleid.BUNDLE_KEY_ID_TOKEN"
        private const val SP_SPIN_TIMES_KEY = "sp_spin_times"

        val instance: UserManager by lazy { UserManager() }

        @JvmName("instance")
        fun getInstance(): UserManager = instance
    }

    var userInfo: UserInfo? = SPUtils.getString(SP_USER_INFO_KEY).let {
        if (it.isNotEmpty()) SPUtils.gson().fromJson(it, UserInfo::class.java) else null
    }
        private set

    /** The messaging token, reported with the device. */
    var msgToken: String = ""

    val accountId: String
        get() = userInfo?.accountId ?: ""

    fun isLogin(): Boolean = !userInfo?.thirdAccountInfo.isNullOrEmpty()

    fun isVip(): Boolean = userInfo?.vipInfo?.status == 1

    fun updateUserInfo(info: UserInfo?) {
        userInfo = info
        SPUtils.putString(SP_USER_INFO_KEY, if (info == null) "" else SPUtils.gson().toJson(info))
        LiveEventBus.get<UserInfo?>("update_user_info").post(info)
    }

    fun updateUserVipInfo(vipInfo: VipInfo) {
        val info = userInfo ?: UserInfo()
        info.vipInfo = vipInfo
        updateUserInfo(info)
    }

    /** Forgets the account and its token on this device. */
    fun logout() {
        TokenManager.clearUserToken()
        updateUserInfo(null)
    }

    /**
     * Signs in with Google through the Credential Manager, then logs in at the backend with the
     * ID token; the account and its token are kept.
     */
    fun startGoogleLogin(context: Context, owner: LifecycleOwner, callback: GoogleLoginCallback) {
        val option = GetCustomCredentialOption(TYPE_GOOGLE_ID_TOKEN, Bundle(), Bundle(), false)
        val request = GetCredentialRequest.Builder().addCredentialOption(option).build()
        owner.lifecycleScope.launch {
            try {
                val credential = CredentialManager.create(context).getCredential(context, request).credential
                loginWithIdToken(credential.data.getString(KEY_ID_TOKEN) ?: "", callback)
            } catch (e: Exception) {
                callback.onError(e)
            }
        }
    }

    /** The sign-in sheet's result (the IntentSender path): its ID token logs in at the backend. */
    fun handleGoogleLoginResult(data: Intent?, callback: GoogleLoginCallback) {
        try {
            val credential = Identity.getSignInClient(com.velrotor.kt.core.utils.ext.appCxt).getSignInCredentialFromIntent(data)
            loginWithIdToken(credential.googleIdToken ?: "", callback)
        } catch (e: Exception) {
            callback.onError(e)
        }
    }

    private fun loginWithIdToken(idToken: String, callback: GoogleLoginCallback) {
        callback.startFireBaseAuth()
        val body = JSONObject().apply {
            put("idToken", idToken)
            put("userPseudoId", FirebaseRemoteConfigManager.getInstance().getFirebaseUserId())
        }.toString().toRequestBody("application/json".toMediaTypeOrNull())
        MSNetworkApi.INSTANCE.getApi(UserApis::class.java).login(body)
            .request(object : FMCallBack<MSApiResponse<UserInfo>>() {
                override fun onSuccess(body: MSApiResponse<UserInfo>?) {
                    val info = body?.dataResult
                    if (body != null && body.isSuccess() && info != null) {
                        TokenManager.saveUserToken(info.accessToken ?: "", info.accountId ?: "")
                        updateUserInfo(info)
                        callback.onSuccess(info)
                    } else {
                        callback.onError(IllegalStateException(body?.errorMsg ?: "login failed"))
                    }
                }

                override fun onError(error: NetworkException) {
                    callback.onError(error)
                }
            })
    }

    /** Asks the backend for the user (coins, VIP state); the callback gets null on failure. */
    fun requestUserInfo(callback: ((UserInfo?) -> Unit)? = null) {
        MSNetworkApi.INSTANCE.getApi(UserApis::class.java).getUserInfo()
            .request(object : FMCallBack<MSApiResponse<UserInfo>>() {
                override fun onSuccess(body: MSApiResponse<UserInfo>?) {
                    if (body != null && body.isSuccess()) {
                        updateUserInfo(body.dataResult)
                        callback?.invoke(body.dataResult)
                    } else {
                        callback?.invoke(null)
                    }
                }

                override fun onError(error: NetworkException) {
                    callback?.invoke(null)
                }
            })
    }

    /** Minutes won on the lottery wheel (vipInfo.spinFreeTime). */
    val spinFreeTime: Int
        get() = userInfo?.vipInfo?.spinFreeTime ?: 0

    /** Spins left on the lottery wheel, kept in MMKV; one free spin at first. */
    var spinTimes: Int
        get() = SPUtils.getInt(SP_SPIN_TIMES_KEY, 1)
        set(value) = SPUtils.putInt(SP_SPIN_TIMES_KEY, value)

    fun updateSpinFreeTime(duration: Int) {
        val info = userInfo ?: UserInfo()
        val vipInfo = info.vipInfo ?: VipInfo()
        vipInfo.spinFreeTime = (vipInfo.spinFreeTime ?: 0) + duration
        info.vipInfo = vipInfo
        updateUserInfo(info)
    }

    fun minusSpinTimes() {
        if (spinTimes > 0) spinTimes -= 1
    }

    /** The won minutes ran out: the VIP state is asked again from the backend. */
    fun requestUserVipInfo() {
        requestUserInfo()
    }
}
