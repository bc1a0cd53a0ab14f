/*
 * Sends an add-to-favorites or remove-from-favorites request for a list of media items and reports
 * the result to the caller on the UI thread. updateFavorite puts the media list and the flag into
 * a JSON body and sends it through the shared network API. Every completion path then calls the
 * optional callback with the resulting favorite state and the caller's index, and shows a toast.
 * Any response that reaches onSuccess also posts a change event on the event bus, whatever the
 * server's success flag says.
 */
package com.velrotor.kt.common

import com.jeremyliao.liveeventbus.LiveEventBus
import com.velrotor.kt.common.apis.CommonApis
import com.velrotor.kt.core.R
import com.velrotor.kt.core.manger.ActivityManager
import com.velrotor.kt.core.mvvm.viewmodel.BaseViewModel
import com.velrotor.kt.core.network.NetworkException
import com.velrotor.kt.core.network.mscommon.MSNetworkApi
import com.velrotor.kt.core.network.mscommon.bean.MSApiResponse
import com.velrotor.kt.core.network.myCall.FMCallBack
import com.velrotor.kt.core.utils.ext.runOnUI
import com.velrotor.kt.core.utils.taost.ToastUtils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONArray
import org.json.JSONObject

class CommonRequestViewModel : BaseViewModel() {
    fun updateFavorite(
        mediaInfos: JSONArray,
        index: Int,
        isFavorite: Int,
        function: ((Boolean, Int) -> Unit)? = null
    ) {
        val mJson = JSONObject().apply {
            put("mediaInfos", mediaInfos)
            put("isFavorite", isFavorite)
        }
        // The body is JSON text like {"mediaInfos": [...], "isFavorite": 1}. The branches below
        // treat isFavorite 1 as adding and any other value as removing.
        val body = mJson.toString().toRequestBody("application/json".toMediaTypeOrNull())

        MSNetworkApi.INSTANCE.getApi(CommonApis::class.java)
            .updateFavorite(body).request(object : FMCallBack<MSApiResponse<String>>() {

                override fun onSuccess(response: MSApiResponse<String>?) {
                    // This is posted before the success check, so listeners refresh even when the
                    // server rejects the change.
                    LiveEventBus.get<Boolean>("upFavoriteChange").post(true)
                    if (response?.isSuccess() == true) {
                        runOnUI {
                            // Reports the requested state: isFavorite 1 gives (true, index), and
                            // any other value gives (false, index). Without a top activity the
                            // toast is skipped, but the callback still runs.
                            function?.invoke(isFavorite == 1, index)
                            ActivityManager.getInstance().topActivity?.apply {
                                ToastUtils.show(
                                    if (isFavorite == 1) getString(R.string.core_toast_favorite_success) else getString(
                                        R.string.core_toast_cancel_favorite_success
                                    )
                                )
                            }
                        }
                    } else {
                        // A failed request keeps the state from before it.
                        runOnUI {
                            function?.invoke(isFavorite != 1, index)
                            response?.errorMsg?.let { ToastUtils.show(it) }
                        }
                    }
                }

                override fun onError(error: NetworkException) {
                    super.onError(error)
                    runOnUI {
                        // Example: a request with isFavorite 1 that fails here reports (false,
                        // index), and the toast shows the error message.
                        function?.invoke(isFavorite != 1, index)
                        ToastUtils.show(error.errorMsg)
                    }
                }
            })
    }
}
