package com.velrotor.kt.core.network.myCall

/**
 * Return type of the API interfaces: a call delivered to an FMCallBack.
 */
interface FMCall<T> {

    fun request(callback: FMCallBack<T>)

    fun cancel()

    fun clone(): FMCall<T>
}
