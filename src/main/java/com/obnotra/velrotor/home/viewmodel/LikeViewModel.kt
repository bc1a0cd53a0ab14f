/*
 * Requests one page of 20 liked items and reports the outcome through resultState, which starts as
 * Ready. A network error becomes an Error state. A non-empty successful reply becomes
 * Success("success") with the server's result. An empty page or a non-success reply both become
 * Success("empty") with a locally built result. A null response leaves the state unchanged.
 */
package com.obnotra.velrotor.home.viewmodel

import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.velrotor.kt.common.apis.UserApis
import com.velrotor.kt.common.beans.VoLikeDataResult
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.utils.ext.ActionState

class LikeViewModel : BaseViewModel() {


    /**
     * Writes happen in the callbacks. On each reply, observers see the latest value and no
     * history.
     */
    var resultState: UnPeekLiveData<ActionState<String, VoLikeDataResult>> =
        UnPeekLiveData<ActionState<String, VoLikeDataResult>>().apply { value = ActionState.Ready() }


    fun requestLikeList(pageNum: Int){
        val params = HashMap<String, String>()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = "20"

        MSNetworkApi.INSTANCE.getApi(UserApis::class.java)
            .likeList(params)
            .request(object : FMCallBack<MSApiResponse<VoLikeDataResult>>(){
                override fun onError(error: NetworkException) {
                    // Every network error maps to the same fixed tag and an empty
                    // NullPointerException, so the actual NetworkException is not passed on.
                    resultState.value = ActionState.Error("data-is-null",NullPointerException(""))
                }

                override fun onSuccess(response: MSApiResponse<VoLikeDataResult>?) {
                    // No state is posted here, so an observer waiting on this page gets no update.
                    if (response == null) return

                    when{
                        response.isSuccess() -> {
                            val inData = !response.dataResult.data.isNullOrEmpty()
                            if (inData){
                                resultState.value = ActionState.Success("success",response.dataResult)

                            }else{
                                // This is the same value the non-success branch produces: the
                                // requested pageNum, false and an empty list. An observer
                                // therefore cannot tell a failed reply from an empty page.
                                resultState.value = ActionState.Success("empty",VoLikeDataResult(pageNum,false, arrayListOf()))
                            }
                        }
                        else -> resultState.value = ActionState.Success("empty",VoLikeDataResult(pageNum,false, arrayListOf()))
                    }

                }

            })
    }
}
