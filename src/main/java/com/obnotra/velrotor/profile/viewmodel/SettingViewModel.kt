/*
 * Asks the server to delete the current account and exposes the result as an observable flag.
 * requestDeleteAccount starts the network call, and its callback sets deleteAccountState to true
 * only when the response body reports success, so the settings screen reacts by observing that
 * flag.
 */
package com.obnotra.velrotor.profile.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.velrotor.kt.common.apis.UserApis
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack

class SettingViewModel : BaseViewModel() {

    /**
     * Created lazily with an initial false, so observers attached before any request first see
     * false.
     */
    val deleteAccountState: UnPeekLiveData<Boolean> by lazy { UnPeekLiveData<Boolean>().apply { value = false } }

    fun requestDeleteAccount() {
        MSNetworkApi.INSTANCE.getApi(UserApis::class.java).accountDelete()
            .request(object : FMCallBack<MSApiResponse<Any>>() {
                override fun onError(error: NetworkException) {
                }

                override fun onSuccess(data: MSApiResponse<Any>?) {
                    data?.run {
                        // A non-null body whose isSuccess is false leaves the flag unchanged, the
                        // same as a null body.
                        if (this.isSuccess) {
                            deleteAccountState.value = true
                        }
                    }
                }
            })
    }

    companion object {
        val TAG: String = "ProfileViewModel"
    }
}
