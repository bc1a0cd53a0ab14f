package com.velrotor.kt.core.utils.ext

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

/**
 * One background thread, so IO blocks run one after another in the order they were handed in.
 */
private val ioExecutor = Executors.newSingleThreadExecutor()

fun runOnIO(block: () -> Unit) {
    ioExecutor.execute(block)
}

/** A handler on the main thread, for work posted back to the UI. */
val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }
