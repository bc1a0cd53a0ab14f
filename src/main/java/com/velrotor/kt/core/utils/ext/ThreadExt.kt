package com.velrotor.kt.core.utils.ext

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One background thread, so IO blocks run one after another in the order they were handed in.
 */
private val ioExecutor = Executors.newSingleThreadExecutor()

fun runOnIO(block: () -> Unit) {
    ioExecutor.execute(block)
}

val mainHandler = Handler(Looper.getMainLooper())

fun runOnUI(block: () -> Unit) {
    mainHandler.post(block)
}

fun CoroutineScope.runOnIO(block: suspend CoroutineScope.() -> Unit) = launch(Dispatchers.IO, block = block)

fun CoroutineScope.runOnUI(block: suspend CoroutineScope.() -> Unit) = launch(Dispatchers.Main, block = block)
