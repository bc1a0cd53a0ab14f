package com.velrotor.kt.core.utils.ext

/**
 * A loaded value: still loading, loaded with its data, or failed with the error and a message.
 */
sealed class Resource<out T> {

    object Loading : Resource<Nothing>()

    data class Success<T>(val data: T) : Resource<T>()

    data class Error(val throwable: Throwable, val message: String?) : Resource<Nothing>()
}
