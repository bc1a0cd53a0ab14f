package com.velrotor.kt.core.utils.ext

/**
 * The state of one action: ready, succeeded with its result, or failed. The key tells two
 * outcomes apart, so an equal result under a new key is still a new state.
 */
sealed class ActionState<K, T> {

    class Ready<K, T> : ActionState<K, T>()

    data class Success<K, T>(val key: K, val result: T) : ActionState<K, T>()

    data class Error<K, T>(val key: K, val error: Throwable) : ActionState<K, T>()
}
