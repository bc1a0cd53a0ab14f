/*
 * Result callback where onSuccess gets a possibly null body and onError does nothing unless
 * overridden.
 */
package com.velrotor.kt.core.network.myCall

import com.velrotor.kt.core.network.NetworkException

//我们自己定义的Callback回调接口
abstract class FMCallBack<in T> {

    abstract fun onSuccess(body: T?)

    open fun onError(error: NetworkException) {}
}
