package com.velrotor.kt.core.network.myCall

import com.velrotor.kt.core.network.NetworkException

//我们自己定义的Callback回调接口
interface FMCallBack<T> {

    fun onSuccess(body: T?)

    /**
     * The default body is empty, so implementers may leave errors unhandled.
     */
    fun onError(error: NetworkException) {}
}
