/*
 * Maps this response onto BaseResponse: responseCode comes from errorCode and responseMsg from
 * errorMsg, but success depends only on resultCode being 0.
 */
package com.velrotor.kt.core.network.mscommon.bean

import unnamed.BaseResponse

data class MSApiResponse<T>(
    val resultCode: Int,
    val errorCode: Int,
    val errorMsg: String,
    val dataResult: T
) : BaseResponse<T>() {
    override val responseCode: Int
        get() = errorCode
    override val responseData: T
        get() = dataResult
    override val responseMsg: String
        get() = errorMsg

    override fun isSuccess() = resultCode == 0
}
